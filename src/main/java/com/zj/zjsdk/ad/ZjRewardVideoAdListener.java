/*
 * Reward video events, from load with an id through caching, show or show failure, click and
 * completion, to trade id, reward and close.
 */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener extends ZjAdListener {
    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdShowError(ZjAdError error);

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdTradeId(String tradeId, String extra, boolean verified);

    void onZjAdReward(String id);

    void onZjAdClose();
}
