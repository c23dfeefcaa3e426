/*
 * Callbacks for one template feed ad, each naming that ad. A successful render also hands over the
 * view to add.
 */
package com.zj.zjdsp.ad;

import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspFeedAdListener {
    void onFeedAdShow(ZjDspFeedAd ad);

    void onFeedAdClicked(ZjDspFeedAd ad);

    void onFeedAdDismissed(ZjDspFeedAd ad);

    void onFeedAdRenderSucceed(ZjDspFeedAd ad, View view);

    void onFeedAdRenderFail(ZjDspFeedAd ad, ZjDspAdError error);

    void onFeedAdError(ZjDspFeedAd ad, ZjDspAdError error);
}
