/*
 * Plays a full-screen feed video ad in a SplashAdView sized to fill its parent. render sets the
 * button label from the click handler, subscribes to label changes, attaches the view listener and
 * then starts playback, so the view's first events already reach the listener. Shows, CTA taps and
 * errors are tracked and passed on to the host listener.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.click.ClickHandler;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.splash.SplashAdView;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;

public class FeedFullVideoAdPresenter extends AdPresenter {
    private final ZjDspFeedFullVideoAdListener listener;

    public FeedFullVideoAdPresenter(Advert adInfo, WeakReference<Activity> activityRef, ZjDspFeedFullVideoAdListener listener) {
        super(adInfo, activityRef);
        this.listener = listener;
    }

    @Override
    public void render(Context context) {
        this.container = new SplashAdView(getActivity(), true, this.adInfo, false);
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The button starts with the click handler's first label, as the reward video's does.
        if (actionHandler != null) {
            ((SplashAdView) this.container).setState(actionHandler.getLabel());
        }
        // Each label the click handler reports later replaces the button text on the current
        // container. setActionListener ignores this if the presenter has no click handler.
        setActionListener(new ClickHandler.ButtonTextListener() {
            @Override
            public void onTextChanged(String text) {
                ((SplashAdView) container).setState(text);
            }
        });
        ((SplashAdView) this.container).setInternalListener(new SplashAdView.Listener() {
            // Scoped to this render's listener, so the show is tracked and sent to onAdShow once
            // per view.
            private boolean shown = false;

            @Override
            public void onShown() {
                if (shown) {
                    return;
                }
                shown = true;
                AdEventTracker.track(adInfo, AdEventTracker.EVENT_SHOW);
                if (listener != null) {
                    listener.onAdShow(container);
                }
            }

            @Override
            public void onCountdown(int countdownSeconds) {
            }

            @Override
            public void onClickCta() {
                handleClick();
                if (listener != null) {
                    // The host gets no view and a zero argument with the click. The click itself
                    // has already been tracked by handleClick.
                    listener.onAdClicked(null, 0);
                }
            }

            @Override
            public void onVideoProgress(int playedSeconds) {

            }

            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onAdError(ZjDspAdError error) {
                // The error is tracked with its toString text before the host's onRenderFail is
                // called, which also receives no view.
                AdEventTracker.track(adInfo, AdEventTracker.EVENT_ERROR, error.toString());
                if (listener != null) {
                    listener.onRenderFail(null, error);
                }
            }

            @Override
            public void onClose() {

            }
        });
        ((SplashAdView) this.container).startPlayback(getActivity());
    }
}
