/*
 * Provider for standard feed ads. loadAd always sends a count and, when a size is set, the image
 * size in pixels. On success, each parsed advert is wrapped in a FeedAdImpl and the list goes to
 * the provider listener. Each item renders lazily through a FeedAdPresenter that receives the item
 * itself. render() reports success only; this class has no failure callback for rendering.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.ad.AdPresenter;
import com.zj.zjdsp.internal.ad.FeedAdPresenter;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.view.FeedAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedAdProvider extends BaseAdProvider implements FeedAd {
    private final ZjDspFeedAdProvider.FeedAdProviderListener feedListener;
    private ZjDspSize feedSize;

    public FeedAdProvider(Activity activity, String adId,
            ZjDspFeedAdProvider.FeedAdProviderListener listener) {
        super(activity, adId,AdSlotType.FEED);
        this.feedListener = listener;
    }


    @Override
    public void loadAd(int num) {
        // Unlike the full-video feed, the map always exists and ad_num is always sent, including
        // for counts of 1 or 0.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("ad_num", num);
        if (feedSize != null) {
            // Zero or negative dimensions are skipped. A conversion that throws is swallowed and
            // leaves its key out.
            if (feedSize.getWidth() > 0) {
                try {
                    extra.put("image_width", DensityUtil.dipToPx(activityRef.get(), feedSize.getWidth()));
                } catch (Throwable ignored) {
                }
            }
            if (feedSize.getHeight() > 0) {
                try {
                    extra.put("image_height", DensityUtil.dipToPx(activityRef.get(), feedSize.getHeight()));
                } catch (Throwable ignored) {
                }
            }
        }
        requestAd(extra);
    }

    @Override
    public void onAdError(ZjDspAdError error) {
        if(feedListener != null){
            feedListener.onFeedAdLoadFailed(error);
        }
    }

    @Override
    public void setSize(ZjDspSize size) {
        this.feedSize = size;
    }

    @Override
    public void onAdLoaded() {
        // Reports noAd when there is nothing to wrap.
        if(ads == null || ads.isEmpty()){
            if(feedListener != null){
                feedListener.onFeedAdLoadFailed(AdErrors.noAd);
            }
            return;
        }

        List<ZjDspFeedAd> renders = new ArrayList<>();
        // Wrapping failures are printed and skipped, so one bad advert does not block the others.
        for(Advert ad : ads){
            try {
                FeedAdImpl renderData = new FeedAdImpl(getActivity());
                FeedAdImpl.bindAdData(renderData, ad);
                renders.add(renderData);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if(feedListener != null) {
            // Only when every advert failed to wrap is internalError reported instead of the list.
            if (renders.isEmpty()) {
                feedListener.onFeedAdLoadFailed(AdErrors.internalError);
            } else {
                feedListener.onFeedAdLoaded(renders);
            }
        }
    }

    /**
     * Holds one advert. bindAdData must run before render(), since the presenter is built from
     * adData.
     */
    public static class FeedAdImpl extends ZjDspFeedAd {

        private Advert adData;
        private ZjDspFeedAdListener adListener;
        private AdPresenter renderer;
        private final WeakReference<Activity> activityRef;

        private FeedAdImpl(Activity activity){
            this.activityRef = new WeakReference<>(activity);
        }

        private void setAdData(Advert data){
            this.adData = data;
        }

        @Override
        public View getAdView() {
            return this.renderer != null ? this.renderer.getView() : null;
        }

        @Override
        public void render() {
            // Built once, keeping the listener current at the first render. Passing this lets the
            // presenter refer back to the ad object.
            if(renderer == null){
                renderer = new FeedAdPresenter(adData, this.activityRef, this.adListener, this);
            }
            // The weak reference may yield null if the activity was collected.
            renderer.render(this.activityRef.get());

            // Success is reported only when a listener is set and a view exists. Otherwise this
            // method reports nothing.
            if (adListener != null && renderer.getView() != null) {
                this.adListener.onFeedAdRenderSucceed(this, renderer.getView());
            }
        }

        @Override
        public void setAdListener(ZjDspFeedAdListener adListener) {
            this.adListener = adListener;
        }

        /**
         * Attaches the advert right after construction; the outer provider calls it.
         */
        public static void bindAdData(FeedAdImpl ad, Advert advert) {
            ad.setAdData(advert);
        }
    }
}
