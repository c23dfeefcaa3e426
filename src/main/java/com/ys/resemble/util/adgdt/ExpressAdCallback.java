package com.ys.resemble.util.adgdt;

/**
 * Callback used by MyNativeExpressAD.
 */
public interface ExpressAdCallback {
    void onAdReady();

    void onAdFailed(int errCode);

    void onAdExposed();

    void onAdRendered();

    void onAdClicked();

    void onAdClosed();
}
