/*
 * Callbacks for a banner ad's life from load to dismissal; failures arrive with a ZjDspAdError.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspBannerAdListener {
    void onBannerAdLoaded();

    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdDismissed();

    void onBannerAdError(ZjDspAdError error);
}
