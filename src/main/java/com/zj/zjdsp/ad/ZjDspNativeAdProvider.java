/*
 * Wraps NativeAdProvider, which it creates with the activity, ad id and listener. setAppId and
 * loadAd pass straight through, and unlike the feed providers there is no size setter. Loaded ads
 * come back as a list on NativeAdProviderListener, and failures as one ZjDspAdError.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.provider.NativeAdProvider;

import java.util.List;

/**
 * Loads native ads whose fields the host shows in its own views.
 */
public class ZjDspNativeAdProvider {
    private final NativeAdProvider provider;

    public ZjDspNativeAdProvider(Activity activity, String adId, NativeAdProviderListener listener) {
        provider = new NativeAdProvider(activity, adId, listener);
    }

    public void setAppId(String appId) {
        provider.setAppId(appId);
    }

    public void loadAd(int count) {
        provider.loadAd(count);
    }

    public interface NativeAdProviderListener {
        void onNativeAdLoaded(List<ZjDspNativeAd> ads);

        void onNativeAdLoadFailed(ZjDspAdError error);
    }
}
