/*
 * Callbacks for a native ad, each passing that ad; failures add a ZjDspAdError.
 */
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspNativeAdListener {
    void onAdShow(ZjDspNativeAd ad);

    void onAdClicked(ZjDspNativeAd ad);

    void onAdFail(ZjDspNativeAd ad, ZjDspAdError error);
}
