package com.ys.resemble.util.adgdt;

import com.qq.e.comm.util.AdError;

/**
 * Callback used by RewardVideoManager; onVideoCached tells that the video is ready to show.
 */
public interface RewardVideoCallback {
    void onVideoCached();

    void onAdShow();

    void onAdExpose();

    void onReward();

    void onAdClick();

    void onVideoComplete();

    void onAdClose();

    /**
     * Errors come as the ad SDK's AdError, not as a bare code.
     */
    void onError(AdError adError);
}
