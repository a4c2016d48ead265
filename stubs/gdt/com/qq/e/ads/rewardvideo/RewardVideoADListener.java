// Plain stand-in for the GDT rewarded video listener (not served): the callbacks the stand-in makes.
package com.qq.e.ads.rewardvideo;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onReward(Map<String, Object> map);

    void onADClose();
}
