/*
 * Callbacks keyed by the ad's view; a successful render also reports the view's width and height.
 */
package com.zj.zjdsp.ad;

import android.view.View;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspFeedFullVideoAdListener {
    void onAdShow(View view);

    void onAdClicked(View view, int type);

    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, ZjDspAdError error);
}
