/*
 * Interstitial slot provider. load() requests one slot through the base class, which reports back
 * through onAdLoaded or onAdError. show() needs a successful load first. It resolves an activity,
 * builds a presenter for the first advert, renders it and then shows it as a dialog on that
 * activity.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.ad.InterstitialAdPresenter;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.view.ActivityAd;

import java.lang.ref.WeakReference;

public class InterstitialAdProvider extends BaseAdProvider implements ActivityAd {

    private final ZjDspInterstitialAdListener interstitialListener;

    public InterstitialAdProvider(Activity activity, String adId,
            ZjDspInterstitialAdListener listener) {
        super(activity, adId, AdSlotType.INTERSTITIAL);
        this.interstitialListener = listener;
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void show(Activity activity) {

        // A null argument falls back to the stored activity. A non-null one replaces the stored
        // reference, so the presenter receives the activity that is being shown.
        if (activity == null) {
            activity = getActivity();
        } else {
            activityRef = new WeakReference<>(activity);
        }

        // When neither the argument nor the stored reference gives an activity, contextEmpty is
        // reported.
        if (activity == null) {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdError(AdErrors.contextEmpty);
            }
            return;
        }

        // Without a successfully loaded advert, the call reports adExpired instead of showing.
        if (ads == null || ads.isEmpty()) {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdError(AdErrors.adExpired);
            }
            return;
        }

        InterstitialAdPresenter presenter = new InterstitialAdPresenter(ads.get(0),
                activityRef, interstitialListener);
        // The presenter renders against the resolved activity before the dialog is shown on it.
        presenter.render(activity);
        presenter.showDialog(activity);
    }

    @Override
    public void onAdError(ZjDspAdError error) {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdError(error);
        }
    }

    @Override
    public void onAdLoaded() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdLoaded();
        }
    }
}
