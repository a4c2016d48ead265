// Plain stand-in for the GDT splash ad (not served): there is no ad network here, so
// fetchAndShowIn reports onNoAD on the main looper and the app falls back to its own splash.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    /**
     * posId and fetchDelay are ignored. The real SDK uses fetchDelay as the fetch timeout before
     * it reports onNoAD.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "没有广告")));
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        // No ad is ever shown, so there is no download to confirm.
    }
}
