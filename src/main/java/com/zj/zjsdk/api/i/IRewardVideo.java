package com.zj.zjsdk.api.i;

import android.app.Activity;

/**
 * Handle returned by AdApi.rewardVideo. setParams carries user and reward details, and hasShown
 * exposes a boolean state.
 */
public interface IRewardVideo {
    void loadAd();
    void showAd();
    void showAd(Activity activity);
    void setParams(String userId, String rewardName, int rewardAmount, String extra);
    boolean hasShown();
}
