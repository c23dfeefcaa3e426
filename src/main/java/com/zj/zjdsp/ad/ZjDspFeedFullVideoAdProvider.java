/*
 * Wraps ExpressFullVideoFeedProvider, which it creates with the activity, ad id and listener.
 * setSize, setAppId and loadAd pass straight through to it. Loaded ads come back on
 * FeedFullVideoAdProviderListener as a list, and failures as one ZjDspAdError.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.internal.provider.ExpressFullVideoFeedProvider;

import java.util.List;

/**
 * Loads full-screen feed video ads; each loaded ad renders its own playing view.
 */
public class ZjDspFeedFullVideoAdProvider {
    private final ExpressFullVideoFeedProvider provider;

    public ZjDspFeedFullVideoAdProvider(Activity activity, String adId, FeedFullVideoAdProviderListener listener) {
        provider = new ExpressFullVideoFeedProvider(activity, adId, listener);
    }

    public void setSize(ZjDspSize size) {
        provider.setSize(size);
    }

    public void setAppId(String appId) {
        provider.setAppId(appId);
    }

    /**
     * count is forwarded unchanged; this class does no check on it.
     */
    public void loadAd(int count) {
        provider.loadAd(count);
    }

    public interface FeedFullVideoAdProviderListener {
        void onFeedAdLoaded(List<ZjDspFeedFullVideoAd> ads);

        void onFeedAdLoadFailed(ZjDspAdError error);
    }
}
