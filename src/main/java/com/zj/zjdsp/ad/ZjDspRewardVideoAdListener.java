/*
 * Reward video callbacks from load to close. Load errors and show errors come on separate methods,
 * and the reward callback carries a transaction id string.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspRewardVideoAdListener {
    void onRewardVideoAdLoaded(String adId);

    void onRewardVideoAdVideoCached();

    void onRewardVideoAdShow();

    void onRewardVideoAdClick();

    void onRewardVideoAdVideoComplete();

    void onRewardVideoAdReward(String transId);

    void onRewardVideoAdClose();

    void onRewardVideoAdError(ZjDspAdError error);

    void onRewardVideoAdShowError(ZjDspAdError error);
}
