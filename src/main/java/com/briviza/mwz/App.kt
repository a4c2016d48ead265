package com.briviza.mwz

import android.app.Application
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

/**
 * On every start this registers the log adapter; SDKs are started here only after the first run.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Logger.addLogAdapter(AndroidLogAdapter())
        // On the first run LaunchActivity initialises the SDKs once the agreement is accepted.
        if (!Preferences.isFirstIn(this)) {
            CommonUtil.initSDK(this)
        }
    }
}
