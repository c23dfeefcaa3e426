package com.zj.zjdsp.internal.view;

import com.zj.zjdsp.ad.assist.ZjDspSize;

public interface SplashAd extends TextSink {

    /**
     * Chooses the layout variant used for rendering.
     */
    void setVariant(int variant);

    void setSize(ZjDspSize size);

}
