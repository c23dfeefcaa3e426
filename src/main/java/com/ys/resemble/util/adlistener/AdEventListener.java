package com.ys.resemble.util.adlistener;

/**
 * Events of an ad shown in a container (NativeExpressAdManager).
 */
public interface AdEventListener {
    void onAdLoaded();

    /**
     * Only a code is passed, with no message.
     */
    void onAdError(int code);

    void onAdClose();

    void onAdShow();

    void onAdClick();
}
