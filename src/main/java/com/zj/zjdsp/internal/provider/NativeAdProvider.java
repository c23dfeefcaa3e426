/*
 * Provider for native ads that the app lays out itself. loadAd requests a count, and each parsed
 * advert becomes a NativeAdImpl exposing its title, description, image and logo. The app then
 * calls bindView with its own container and clickable views. The container records a show event
 * once it has been laid out taller than 50 px, and clicks record a click event and open the advert
 * through its ClickHandler.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zj.zjdsp.ad.ZjDspNativeAd;
import com.zj.zjdsp.ad.ZjDspNativeAdListener;
import com.zj.zjdsp.ad.ZjDspNativeAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.internal.click.ClickHandler;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.view.FeedAd;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdProvider extends BaseAdProvider implements FeedAd {
    private final ZjDspNativeAdProvider.NativeAdProviderListener nativeListener;

    public NativeAdProvider(Activity activity, String adId,
            ZjDspNativeAdProvider.NativeAdProviderListener listener) {
        super(activity, adId,AdSlotType.NATIVE);
        this.nativeListener = listener;
    }

    /**
     * Like the feed, ad_num is always sent, even for 1.
     */
    @Override
    public void loadAd(int num) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("ad_num", num);
        requestAd(extra);
    }

    @Override
    public void onAdError(ZjDspAdError error) {
      if(nativeListener != null){
          nativeListener.onNativeAdLoadFailed(error);
      }
    }

    /**
     * Size is ignored for this slot, and loadAd sends no image dimensions.
     */
    @Override
    public void setSize(ZjDspSize size) {

    }

    @Override
    public void onAdLoaded() {
        if(ads == null || ads.isEmpty()){
            if(nativeListener != null){
                nativeListener.onNativeAdLoadFailed(AdErrors.noAd);
            }
            return;
        }

        // Unlike the feed providers, wrapping is not guarded, so an exception from the
        // NativeAdImpl constructor propagates out of this method.
        List<ZjDspNativeAd> renders = new ArrayList<>();
        for(Advert ad : ads){
            renders.add(new NativeAdImpl(getActivity(), ad));
        }

        if(nativeListener != null) {
            if (renders.isEmpty()) {
                nativeListener.onNativeAdLoadFailed(AdErrors.internalError);
            } else {
                nativeListener.onNativeAdLoaded(renders);
            }
        }
    }

    /**
     * One native advert. It acts as the click listener for the app's views and reports show, click
     * and failure events to the per-ad listener.
     */
    public static class NativeAdImpl implements View.OnClickListener, ZjDspNativeAd {
        private final Advert adData;
        private ZjDspNativeAdListener listener;
        /**
         * Built from the advert at construction. It is checked for null before every use in
         * handleClick.
         */
        private final ClickHandler action;
        private final WeakReference<Activity> activityRef;

        private NativeAdImpl(Activity activity, Advert advert){
            this.activityRef = new WeakReference<>(activity);
            this.adData = advert;
            this.action = ClickHandler.create(advert);
        }

        @Override
        public void setAdListener(ZjDspNativeAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindView(ViewGroup nativeView, List<View> clickViews) {
            // Each view gets this object as its click listener, replacing any listener that view
            // already had.
            if(clickViews != null){
                for(View view : clickViews){
                    view.setOnClickListener(this);
                }
            }

            if(nativeView != null){
                final ViewGroup container = nativeView;
                // Global layout callbacks fire on every layout pass. Passes where the container is
                // 50 px tall or less are ignored. At the first taller pass, the show event is
                // tracked and the callback removes itself, so, for example, a container measured
                // at 0 px and then at 300 px tracks once, on the 300 px pass.
                nativeView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener(){

                            @Override
                            public void onGlobalLayout() {
                                if(container.getHeight() > 50) {
                                    AdEventTracker.track(adData, AdEventTracker.EVENT_SHOW);

                                    if(NativeAdImpl.this.listener != null){
                                        NativeAdImpl.this.listener.onAdShow(NativeAdImpl.this);
                                    }

                                    try{
                                        container.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    }catch (Throwable ignored){
                                    }
                                }
                            }
                        }
                );
            }else{
                // A null container reports containerEmpty through onAdFail. Click views passed in
                // the same call are still wired.
                if(this.listener != null){
                    this.listener.onAdFail(this,AdErrors.containerEmpty);
                }
            }
        }

        @Override
        public String getDesc() {
            // These getters return the advert's fields as they are, which may be null if the
            // response left them out.
            return adData.desc;
        }

        @Override
        public String getImage() {
            return adData.image;
        }

        @Override
        public String getLogo() {
            return adData.logo;
        }

        @Override
        public String getTitle() {
            return adData.title;
        }

        @Override
        public void onClick(View v) {
            // The click is tracked and the target opened before the app's listener hears about it.
            handleClick();

            if(this.listener != null){
                this.listener.onAdClicked(this);
            }
        }

        private void handleClick() {
            // The click event is recorded whether or not an action exists.
            AdEventTracker.track(this.adData, AdEventTracker.EVENT_CLICK);
            if (action != null){
                // The activity may have been collected; the handler receives whatever the weak
                // reference holds.
                action.open(activityRef.get());
            } else {
                // With no action for this advert, an error event is tracked instead of opening
                // anything.
                AdEventTracker.track(this.adData, AdEventTracker.EVENT_ERROR,"adAction.type：未知广告类型");
            }
        }
    }
}
