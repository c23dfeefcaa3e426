package com.ys.resemble.util.adgdt;

/**
 * Callback used by MyNativeExpressAD: the events of an ad that loads, renders, shows and closes.
 */
public interface ExpressAdCallback {
    void onAdReady();

    void onAdFailed(int errCode);

    void onAdExposed();

    void onAdRendered();

    void onAdClicked();

    void onAdClosed();
}
