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

        // Added on the first creation only; on recreation the manager restores the fragment.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(R.id.container, FontFragment.newInstance())
            .commit()
    }
}
