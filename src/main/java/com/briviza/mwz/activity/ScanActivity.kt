package com.briviza.mwz.activity

import android.os.Bundle
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.databinding.ActivityScanBinding
import com.briviza.mwz.fragment.FontFragment

/**
 * Hosts FontFragment in the container view.
 */
class ScanActivity : BaseActivity<ActivityScanBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added on every onCreate, including recreation, which can stack a second fragment on top
        // of a restored one.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, FontFragment.newInstance())
            .commit()
    }
}
