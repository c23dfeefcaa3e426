package com.zj.zjdsp.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One native ad: the host shows its fields in its own views and binds them for show and click
 * tracking.
 */
public interface ZjDspNativeAd {
    String getTitle();

    String getDesc();

    String getImage();

    String getLogo();

    /**
     * clickViews are the views inside container that count as clicks on the ad.
     */
    void bindView(ViewGroup container, List<View> clickViews);

    void setAdListener(ZjDspNativeAdListener listener);
}
