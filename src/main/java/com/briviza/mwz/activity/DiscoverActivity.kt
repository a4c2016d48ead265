package com.briviza.mwz.activity

import android.os.Bundle
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.databinding.ActivityDiscoverBinding
import com.briviza.mwz.openAct

/**
 * Each layout opens one discover tool screen; the screen itself holds no state and only forwards
 * clicks.
 */
class DiscoverActivity : BaseActivity<ActivityDiscoverBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners run inside vb.apply, where this is the binding, so the activity is
        // captured here for openAct.
        val activity = this
        vb.apply {
            discoverBlessLayout.setOnClickListener {
                openAct(activity, BlessListActivity::class.java)
            }
            discoverArtLayout.setOnClickListener {
                openAct(activity, TextArtActivity::class.java)
            }
            discoverNicknameLayout.setOnClickListener {
                openAct(activity, NickListActivity::class.java)
            }
            discoverTextLayout.setOnClickListener {
                openAct(activity, FontMakeActivity::class.java)
            }
            discoverSymbolLayout.setOnClickListener {
                openAct(activity, SymbolActivity::class.java)
            }
            discoverAiLayout.setOnClickListener {
                openAct(activity, AiTextActivity::class.java)
            }
        }
    }

}
