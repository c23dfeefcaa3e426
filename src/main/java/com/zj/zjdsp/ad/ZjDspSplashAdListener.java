/*
 * Splash ad callbacks; skip and countdown end are reported apart from dismissal, and errors carry
 * a ZjDspAdError.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspSplashAdListener {
    void onSplashAdLoaded();

    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdSkip();

    void onSplashAdTickOver();

    void onSplashAdDismissed();

    void onSplashAdError(ZjDspAdError error);
}
