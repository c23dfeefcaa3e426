/*
 * Callbacks following an interstitial ad from load to close, with errors arriving as a
 * ZjDspAdError.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspInterstitialAdListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();

    void onInterstitialAdError(ZjDspAdError error);
}
