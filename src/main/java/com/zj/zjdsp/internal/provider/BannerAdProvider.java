/*
 * Banner slot provider. load() sends a request through the base class, and the base class reports
 * the outcome through onAdLoaded or onAdError, which forward to the banner listener. show() can
 * only succeed after a successful load has filled ads. It builds a presenter for the first advert,
 * renders it against the current activity, then attaches it to the caller's container.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.ad.BannerAdPresenter;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.view.ViewAd;

public class BannerAdProvider extends BaseAdProvider implements ViewAd {

    private final ZjDspBannerAdListener bannerListener;

    public BannerAdProvider(Activity activity, String adId, ZjDspBannerAdListener listener) {
        super(activity, adId, AdSlotType.BANNER);
        this.bannerListener = listener;
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void show(ViewGroup container) {
        // A null container is reported as containerEmpty, and nothing is rendered.
        if (container == null) {
            bannerListener.onBannerAdError(AdErrors.containerEmpty);
            return;
        }

        // ads stays null until a response parses into at least one advert. Calling show before a
        // successful load reports adExpired.
        if (ads == null || ads.isEmpty()) {
            bannerListener.onBannerAdError(AdErrors.adExpired);
            return;
        }

        // Only the first advert is shown, even if the response held several.
        BannerAdPresenter presenter = new BannerAdPresenter(
                ads.get(0), this.activityRef, bannerListener);

        // Render runs before attachTo, so the presenter has built its view by the time it goes
        // into the container.
        presenter.render(getActivity());
        presenter.attachTo(container);
    }

    @Override
    public void onAdError(ZjDspAdError error) {
        if (bannerListener != null) {
            bannerListener.onBannerAdError(error);
        }
    }

    @Override
    public void onAdLoaded() {
        if (bannerListener != null) {
            bannerListener.onBannerAdLoaded();
        }
    }

}
