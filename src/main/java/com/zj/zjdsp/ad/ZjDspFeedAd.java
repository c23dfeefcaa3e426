package com.zj.zjdsp.ad;

import android.view.View;

/**
 * One template feed ad: render builds its view, which getAdView then returns.
 */
public abstract class ZjDspFeedAd {
    public abstract View getAdView();

    public abstract void render();

    /**
     * Every callback of that listener passes the ad back, so one listener can serve several ads.
     */
    public abstract void setAdListener(ZjDspFeedAdListener listener);
}
