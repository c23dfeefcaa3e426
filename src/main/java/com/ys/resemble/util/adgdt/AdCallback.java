package com.ys.resemble.util.adgdt;

/**
 * Event set for ads that load, render, show and close.
 */
public interface AdCallback {
    void onAdReady();

    void onAdFailed(int errCode);

    void onAdExposed();

    void onAdRendered();

    void onAdClicked();

    void onAdClosed();
}
