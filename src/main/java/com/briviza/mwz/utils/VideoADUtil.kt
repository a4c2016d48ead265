package com.briviza.mwz.utils

import android.app.Activity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener

/**
 * Rewarded video (GDT RewardVideoAD) shared by the unlock pages: loadAD preloads for a page,
 * showAdsView plays it, or plays it once loaded; a reward counts the view and runs the page's
 * OnRewardCallback.
 */
class VideoADUtil private constructor() {

    open class OnRewardCallback {
        open fun onReward() {}
    }

    private var activity: Activity? = null
    private var callback: OnRewardCallback? = null
    private var rewardVideoAD: RewardVideoAD? = null
    /**
     * Status flow: UNLOAD, LOADING, then LOADED or LOAD_AND_PLAY, then PLAYED.
     */
    private var status = ADStatus.UNLOAD

    private val listener = object : RewardVideoADListener {
        override fun onADLoad() {}

        override fun onVideoCached() {
            // A cache callback arriving after release is ignored.
            if (activity == null) return
            // If showAdsView already asked for the video, it plays as soon as it is cached;
            // otherwise it waits as LOADED.
            if (status == ADStatus.LOAD_AND_PLAY) play() else status = ADStatus.LOADED
        }

        override fun onADShow() {}

        override fun onReward(map: MutableMap<String, Any>?) {
            // A reward arriving after release is neither counted nor passed on.
            val act = activity ?: return
            Preferences.addViewADTimes(act)
            Preferences.setViewAdLastTime(act, System.currentTimeMillis())
            CommonUtil.countAdComplete(act, POS_ID)
            callback?.onReward()
        }

        override fun onADClose() {}
    }

    fun loadAD(activity: Activity, callback: OnRewardCallback) {
        this.activity = activity
        this.callback = callback
        loadAgain()
    }

    fun loadAgain() {
        val act = activity ?: return
        status = ADStatus.LOADING
        // Each load builds a new RewardVideoAD; the previous one is dropped.
        rewardVideoAD = RewardVideoAD(act, POS_ID, listener).apply { loadAD() }
    }

    /**
     * Plays a loaded video at once; otherwise reports LOAD_AND_PLAY and plays when the load ends.
     * Without a loadAD first, reports LOAD_FAIL.
     */
    fun showAdsView(callback: (msg: String, code: Int) -> Unit) {
        when {
            status == ADStatus.LOADED -> play()
            activity == null -> callback("广告未加载", ADStatus.LOAD_FAIL.ordinal)
            else -> {
                // No second load starts while one is running.
                if (status != ADStatus.LOADING && status != ADStatus.LOAD_AND_PLAY) loadAgain()
                status = ADStatus.LOAD_AND_PLAY
                callback("广告加载中，请稍候", ADStatus.LOAD_AND_PLAY.ordinal)
            }
        }
    }

    private fun play() {
        // Set to PLAYED first, so the next showAdsView loads a fresh video instead of replaying.
        status = ADStatus.PLAYED
        rewardVideoAD?.showAD()
    }

    fun release() {
        activity = null
        callback = null
        rewardVideoAD = null
        status = ADStatus.UNLOAD
    }

    companion object {
        private const val POS_ID = "YOUR_REWARD_POS_ID"
        /**
         * One shared instance: loadAD from another page replaces the previous activity and
         * callback.
         */
        private val INSTANCE = VideoADUtil()

        fun getInstance(): VideoADUtil = INSTANCE
    }
}
