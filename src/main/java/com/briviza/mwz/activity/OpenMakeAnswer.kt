package com.briviza.mwz.activity

import android.content.Context
import android.content.Intent
import com.briviza.mwz.bean.MakeItemBean

/** Opens the AI chat for the scene [item] (extra "make", read by AiTextActivity). */
fun Context.openMakeAnswer(item: MakeItemBean) {
    // MakeItemBean is @Parcelize, so the whole item travels in the Intent.
    startActivity(Intent(this, AiTextActivity::class.java).putExtra("make", item))
}
