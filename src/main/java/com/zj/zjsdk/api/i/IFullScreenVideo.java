package com.zj.zjsdk.api.i;

import com.zj.zjsdk.ad.ZjAdRewardListener;

/**
 * Handle returned by AdApi.fullScreenVideo, with a volume flag on load, a show call and a reward
 * listener setter.
 */
public interface IFullScreenVideo {
    void loadAd(boolean volumeOn);
    void showAd();
    void setRewardListener(ZjAdRewardListener rewardListener);
}
