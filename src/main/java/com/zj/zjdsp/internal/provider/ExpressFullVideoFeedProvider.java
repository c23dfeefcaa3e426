/*
 * Provider for full-video feed ads. loadAd turns the requested count and an optional dp size into
 * extra request keys, and the base class sends them. On success, each parsed advert is wrapped in
 * a FeedFullVideoAdImpl and the whole list goes to the provider listener. The caller then sets a
 * per-ad listener and calls render() on each item. render() creates the presenter on first use and
 * reports success or failure for that item.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.view.View;

import com.zj.zjdsp.ad.ZjDspFeedFullVideoAd;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdListener;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.ad.FeedFullVideoAdPresenter;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.view.FeedAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpressFullVideoFeedProvider extends BaseAdProvider implements FeedAd {
    private final ZjDspFeedFullVideoAdProvider.FeedFullVideoAdProviderListener feedFullVideoListener;
    /**
     * Set through setSize in dp. It only affects requests made by later loadAd calls.
     */
    private ZjDspSize feedSize;

    public ExpressFullVideoFeedProvider(Activity activity, String adId,
            ZjDspFeedFullVideoAdProvider.FeedFullVideoAdProviderListener listener) {
        super(activity, adId,AdSlotType.EXPRESS_FULL_VIDEO_FEED);
        this.feedFullVideoListener = listener;
    }


    @Override
    public void loadAd(int num) {
        HashMap<String, Object> extra;
        // ad_num is sent only for counts above 1. For example, loadAd(3) sends ad_num 3, while
        // loadAd(1) or loadAd(0) sends no count key.
        if (num > 1) {
            extra = new HashMap<>();
            extra.put("ad_num", num);
        } else {
            extra = null;
        }
        if (feedSize != null) {
            // The map is created lazily, so a count of 1 with no size sends no extras at all.
            if(extra == null){
                extra = new HashMap<>();
            }
            // Zero or negative dimensions are left out, so setting only a width sends only
            // image_width.
            if (feedSize.getWidth() > 0) {
                // Any throw from the dp-to-px conversion is swallowed, and that key is simply left
                // out of the request.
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
        if(feedFullVideoListener != null){
            feedFullVideoListener.onFeedAdLoadFailed(error);
        }
    }

    @Override
    public void setSize(ZjDspSize size) {
        this.feedSize = size;
    }

    @Override
    public void onAdLoaded() {
        // Guard for an empty result. ads can only be non-empty here when this method is called
        // from the base class after a successful parse.
        if(ads == null || ads.isEmpty()){
            if(feedFullVideoListener != null){
                feedFullVideoListener.onFeedAdLoadFailed(AdErrors.noAd);
            }
            return;
        }

        List<ZjDspFeedFullVideoAd> renders = new ArrayList<>();
        // A wrapper that throws is logged and skipped, so the adverts that remain are still
        // delivered.
        for(Advert ad : ads){
            try {
                FeedFullVideoAdImpl renderData = new FeedFullVideoAdImpl(getActivity());
                FeedFullVideoAdImpl.bindAdData(renderData, ad);
                renders.add(renderData);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if(feedFullVideoListener != null) {
            // Reached only when every advert failed to wrap; that case is reported as
            // internalError.
            if (renders.isEmpty()) {
                feedFullVideoListener.onFeedAdLoadFailed(AdErrors.internalError);
            } else {
                feedFullVideoListener.onFeedAdLoaded(renders);
            }
        }
    }

    /**
     * Wraps one advert for the app. bindAdData must set the advert before render(), because the
     * presenter is built from adData.
     */
    public static class FeedFullVideoAdImpl implements ZjDspFeedFullVideoAd{

        private Advert adData;
        private ZjDspFeedFullVideoAdListener adListener;
        private FeedFullVideoAdPresenter renderer;
        private final WeakReference<Activity> activityRef;

        private FeedFullVideoAdImpl(Activity activity){
            this.activityRef = new WeakReference<>(activity);
        }

        private void setAdData(Advert data){
            this.adData = data;
        }

        @Override
        public View getAdView() {
            // Null until render() has built the presenter.
            return this.renderer != null ? this.renderer.getView() : null;
        }

        @Override
        public void render() {
            // The presenter is created once and keeps the listener that was set at that moment. A
            // listener set later still receives the success or failure callbacks below.
            if(renderer == null){
                renderer = new FeedFullVideoAdPresenter(adData, this.activityRef, this.adListener);
            }
            // The activity may already be gone; this passes whatever the weak reference holds,
            // possibly null.
            renderer.render(this.activityRef.get());

            if (adListener != null) {
                // A rendered view counts as success, reported with 0 for both size arguments. A
                // null view is reported as materialLoadError.
                if (renderer.getView() != null) {
                    this.adListener.onRenderSuccess(renderer.getView(), 0 , 0);
                } else {
                    this.adListener.onRenderFail(null, AdErrors.materialLoadError);
                }
            }
        }

        @Override
        public void setAdListener(ZjDspFeedFullVideoAdListener adListener) {
            this.adListener = adListener;
        }

        /**
         * Static entry point used by the outer provider to attach the advert right after
         * construction.
         */
        public static void bindAdData(FeedFullVideoAdImpl ad, Advert advert) {
            ad.setAdData(advert);
        }
    }
}
