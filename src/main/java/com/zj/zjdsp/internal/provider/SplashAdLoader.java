/*
 * Fetches a splash ad and renders it into a host container, in one of two modes. load only fetches
 * and waits for show(ViewGroup) to render. attach stores the container and renders as soon as
 * onAdLoaded finds ads. Both modes go through renderSplash, which uses the first loaded ad and
 * reports an error when there is no ad or no container.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.ad.SplashAdPresenter;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.view.OverlayAd;

public class SplashAdLoader extends BaseAdProvider implements OverlayAd {
    private final ZjDspSplashAdListener listener;
    private final int timeoutMs;
    private ViewGroup splashContainer;
    /**
     * Set by load and cleared by attach. It decides whether onAdLoaded renders straight away.
     */
    private boolean deferredShow;

    public SplashAdLoader(Activity activity, String adId, ZjDspSplashAdListener listener, int timeoutMs) {
        super(activity, adId, AdSlotType.SPLASH);
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    private void renderSplash() {
        if (this.ads == null || this.ads.isEmpty()) {
            listener.onSplashAdError(AdErrors.adExpired);
        } else if (splashContainer != null) {
            SplashAdPresenter presenter = new SplashAdPresenter(this.ads.get(0), this.activityRef, listener);
            presenter.render(getActivity());
            presenter.attachTo(splashContainer);
        } else {
            listener.onSplashAdError(AdErrors.containerEmpty);
        }
    }

    // override methods
    @Override
    public void load() {
        // Only fetch the ad; showing happens later via show(ViewGroup)
        deferredShow = true;
        // The timeout is passed in whole seconds by integer division: 3500 ms becomes 3, and
        // anything under 1000 ms becomes 0.
        requestAds(timeoutMs / 1000);
    }

    @Override
    public void show(ViewGroup adContainer) {
        this.splashContainer = adContainer;
        // If called before the ad arrives, this reports adExpired, because ads is still empty.
        renderSplash();
    }

    @Override
    public void onAdError(ZjDspAdError error) {
        if (this.listener != null) {
            this.listener.onSplashAdError(error);
        }
    }

    @Override
    public void attach(ViewGroup container) {
        deferredShow = false;
        this.splashContainer = container;
        requestAds(timeoutMs / 1000);
    }

    @Override
    public void close() {
        // Clears the whole host container, including any views it held before the splash.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
    }

    @Override
    public void onAdLoaded() {
        if (this.ads == null || this.ads.isEmpty()) {
            if (this.listener != null) {
                this.listener.onSplashAdError(AdErrors.noAd);
            }
        } else {
            try {
                if (this.listener != null) {
                    this.listener.onSplashAdLoaded();
                }
                // 非仅加载模式时直接展示
                if (!deferredShow) {
                    renderSplash();
                }
            } catch (Throwable e) {
                // Any throwable from the host callback or from rendering is printed and reported
                // to the host as noAd.
                e.printStackTrace();
                if (this.listener != null) {
                    this.listener.onSplashAdError(AdErrors.noAd);
                }
            }
        }
    }
}
