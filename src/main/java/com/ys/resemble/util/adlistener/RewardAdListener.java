package com.ys.resemble.util.adlistener;

/**
 * Events of a ZJ reward or full-screen video ad; show() belongs after onAdLoaded.
 */
public interface RewardAdListener {
    void onAdLoaded();

    void onAdShow();

    /**
     * A bare code is passed, with no message.
     */
    void onAdError(int code);

    void onAdClick();

    void onVideoComplete();

    void onReward();

    void onAdClose();
}
