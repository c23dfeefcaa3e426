/*
 * Common request plumbing for every ad slot. requestAd merges the slot keys, the app id, psr,
 * caller extras and device info into one parameter map. It then submits an AdRequestTask to the
 * Dispatcher. The task's callback either parses the response into ads and calls onAdLoaded, or
 * calls onAdError. Subclasses implement those two hooks to turn results into listener calls.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.config.AdConfig;
import com.zj.zjdsp.internal.activitytracker.DeviceInfo;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.model.AdvertParser;
import com.zj.zjdsp.internal.request.AdRequestTask;
import com.zj.zjdsp.internal.view.AppIdAware;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public abstract class BaseAdProvider implements AppIdAware {
    public final String adId;
    public final String adType;
    /**
     * Null until the first response that parses into at least one advert. It is replaced on each
     * such response and left untouched on errors or empty responses.
     */
    public List<Advert> ads;
    public String appId = null;
    /**
     * Weak so the provider does not keep the Activity alive. get() may return null once it has
     * been collected.
     */
    public WeakReference<Activity> activityRef;

    public BaseAdProvider(Activity activity, String adId, String adType) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.adType = adType;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * This app id takes precedence over the configured one when it is not empty.
     */
    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public abstract void onAdError(ZjDspAdError error);

    /**
     * Uses a default timeout of 5, the same default the no-argument overload uses.
     */
    public void requestAd(HashMap<String,Object> extra) {
        requestAd(extra,5);
    }

    public void requestAd(HashMap<String,Object> extra, int timeout) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("ad_id",adId);
        params.put("ad_type", adType);
        // A null or empty per-provider app id falls back to the globally configured one.
        params.put("appid",TextUtils.isEmpty(appId) ? AdConfig.getInstance().getAppId() : appId);
        params.put("psr",String.valueOf(AdConfig.getInstance().getPsr()));
        // putAll overwrites keys that are already present. Extras can therefore replace ad_id,
        // ad_type, appid or psr, and device info, added last, overrides everything before it.
        if(extra != null){
            params.putAll(extra);
        }
        params.putAll(DeviceInfo.getInstance().getDeviceInfo());

        AdRequestTask task = new AdRequestTask(params, timeout, new Dispatcher.ErrorCallback() {
            @Override
            public void onError(int error, String reason, Throwable e) {
                // Every transport failure is reported as networkError, whatever the error code or
                // reason.
                onAdError(AdErrors.networkError);
                Logger.error("Req", "req error", e);
            }

            @Override
            public void onMessage(String msg) {
                // The local list shadows the field, which is why the store below is qualified with
                // BaseAdProvider.this.
                List<Advert> ads = AdvertParser.parseAdverts(msg,appId,adId,adType);
                if(ads.size() > 0){
                    BaseAdProvider.this.ads = ads;
                    onAdLoaded();
                }else {
                    // An empty parse result reports noAd and leaves any earlier ads in place.
                    onAdError(AdErrors.noAd);
                }
            }
        });
        Dispatcher.submitRequest(task);
    }

    public void requestAd(){
        requestAd(null, 5);
    }

    public void requestAds(int timeout){
        requestAd(null,timeout);
    }

    public abstract void onAdLoaded();
}
