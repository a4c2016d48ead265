// Plain stand-in for the GDT rewarded video (not served): loadAD reports loaded and cached on the
// main looper; showAD shows nothing and reports shown, rewarded and closed at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        listener.onADShow();
        listener.onReward(new HashMap<>());
        listener.onADClose();
    }
}
