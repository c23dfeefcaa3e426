/*
 * Wraps FeedAdProvider, which it creates with the activity, ad id and listener. setSize, setAppId
 * and loadAd pass straight through to it. Results arrive on FeedAdProviderListener as a list of
 * ads or as a single error.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.internal.provider.FeedAdProvider;

import java.util.List;

/**
 * Loads template feed ads of a given size; each loaded ad renders its own view.
 */
public class ZjDspFeedAdProvider {
    private final FeedAdProvider provider;

    public ZjDspFeedAdProvider(Activity activity, String adId, FeedAdProviderListener listener) {
        provider = new FeedAdProvider(activity, adId, listener);
    }

    public void setSize(ZjDspSize size) {
        provider.setSize(size);
    }

    public void setAppId(String appId) {
        provider.setAppId(appId);
    }

    /**
     * count goes to FeedAdProvider unchanged; this class does no check on it.
     */
    public void loadAd(int count) {
        provider.loadAd(count);
    }

    public interface FeedAdProviderListener {
        void onFeedAdLoaded(List<ZjDspFeedAd> ads);

        void onFeedAdLoadFailed(ZjDspAdError error);
    }
}
