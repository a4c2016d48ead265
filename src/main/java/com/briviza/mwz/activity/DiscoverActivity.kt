/*
 * Acts as a hub screen where each of six tappable layouts opens a different activity through
 * openAct, and no state is kept between taps.
 */
package com.briviza.mwz.activity

import android.os.Bundle
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.databinding.ActivityDiscoverBinding
import com.briviza.mwz.openAct

class DiscoverActivity : BaseActivity<ActivityDiscoverBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each layout maps to exactly one target screen, and a repeated tap simply calls openAct
        // again.
        vb.apply {
            discoverBlessLayout.setOnClickListener {
                openAct(BlessListActivity::class.java)
            }
            discoverArtLayout.setOnClickListener {
                openAct(TextArtActivity::class.java)
            }
            discoverNicknameLayout.setOnClickListener {
                openAct(NickListActivity::class.java)
            }
            discoverTextLayout.setOnClickListener {
                openAct(FontMakeActivity::class.java)
            }
            discoverSymbolLayout.setOnClickListener {
                openAct(SymbolActivity::class.java)
            }
            discoverAiLayout.setOnClickListener {
                openAct(AiTextActivity::class.java)
            }
        }
    }

}
