package com.zj.zjdsp.internal.view;

import com.zj.zjdsp.ad.assist.ZjDspSize;

public interface FeedAd extends AppIdAware {

    /**
     * Requests that many ads; the listener hears of them once they are loaded.
     */
    void loadAd(int count);

    void setSize(ZjDspSize size);

}
