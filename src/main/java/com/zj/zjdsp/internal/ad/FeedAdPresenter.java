/*
 * Renders a feed ad as an AdContainerView and turns that view's internal events into calls on the
 * host's feed listener, each carrying the feed ad object. render creates the view from the held
 * activity rather than the context argument. It attaches the internal listener and only then asks
 * the view to render, so no event can fire before the listener exists.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.splash.AdContainerView;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;

public class FeedAdPresenter extends AdPresenter {
    private final ZjDspFeedAdListener listener;
    private final ZjDspFeedAd feedAd;

    public FeedAdPresenter(Advert adInfo, WeakReference<Activity> activityRef, ZjDspFeedAdListener listener, ZjDspFeedAd feedAd) {
        super(adInfo, activityRef);
        this.listener = listener;
        this.feedAd = feedAd;
    }

    @Override
    public void render(Context context) {
        this.container = new AdContainerView(getActivity(), adInfo);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.container.setLayoutParams(params);
        ((AdContainerView) this.container).setInternalListener(new AdContainerView.AdListener() {
            // Lives in the listener that render builds, so each render starts with a fresh guard.
            // Within one view the show is tracked and announced only once.
            private boolean shown = false;

            @Override
            public void onAdShow() {
                if (shown) {
                    return;
                }
                shown = true;
                AdEventTracker.track(adInfo, AdEventTracker.EVENT_SHOW);
                if (listener != null) {
                    listener.onFeedAdShow(feedAd);
                }
            }

            @Override
            public void onAdClick() {
                // The click is tracked and the action opened before the host callback runs.
                handleClick();
                if (listener != null) {
                    listener.onFeedAdClicked(feedAd);
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onFeedAdDismissed(feedAd);
                }
            }

            @Override
            public void onRenderError(ZjDspAdError error) {
                // Render failures and load failures go to separate host callbacks. Unlike shows
                // and clicks, they are not tracked here.
                if (listener != null) {
                    listener.onFeedAdRenderFail(feedAd, error);
                }
            }

            @Override
            public void onLoadError(ZjDspAdError error) {
                if (listener != null) {
                    listener.onFeedAdError(feedAd, error);
                }
            }
        });
        ((AdContainerView) this.container).renderAd();
    }
}
