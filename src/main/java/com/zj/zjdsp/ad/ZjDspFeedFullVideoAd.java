package com.zj.zjdsp.ad;

import android.view.View;

/**
 * One full-screen feed video ad: render builds its playing view, which getAdView then returns.
 */
public interface ZjDspFeedFullVideoAd {
    View getAdView();

    void render();

    /**
     * Its listener's callbacks pass views rather than this ad, unlike the template feed listener.
     */
    void setAdListener(ZjDspFeedFullVideoAdListener listener);
}
