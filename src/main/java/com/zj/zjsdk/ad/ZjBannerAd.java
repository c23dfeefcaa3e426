/*
 * Wraps the SDK's banner. The constructor asks SdkManager's AdApi for an IBanner, the setters
 * store container, size, refresh interval and layout params, and loadAD passes all of them in one
 * call. When there is no AdApi, the listener gets error 999992 during construction and later calls
 * do nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IBanner;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjBannerAd {
    private IBanner banner;
    private ZjSize size;
    /**
     * Seconds passed to loadAd. It stays 0 unless setRefresh is called.
     */
    private int refreshInterval = 0;
    private ViewGroup bannerContainer;
    private ViewGroup.LayoutParams layoutParams;

    public ZjBannerAd(Activity activity, String adPlacementId,
                      ZjBannerAdListener listener) {
        this(activity, adPlacementId, listener, null);
    }

    public ZjBannerAd(Activity activity, String adPlacementId,
                      ZjBannerAdListener zjAdListener, ViewGroup bannerContainer) {
        // The container is stored even when the API is missing. setBannerContainer can replace it
        // at any point before loadAD.
        this.bannerContainer = bannerContainer;
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            banner = api.banner(activity, adPlacementId, zjAdListener);
        } else {
            // Called synchronously inside the constructor, so the listener must be ready before
            // the constructor returns.
            zjAdListener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void setSize(ZjSize size) {
        this.size = size;
    }

    public void setRefresh(int seconds) {
        this.refreshInterval = seconds;
    }

    /**
     * Reads the stored values at call time, so the setters have to run before this call to take
     * effect.
     */
    public void loadAD() {
        if (banner != null) {
            banner.loadAd(refreshInterval, bannerContainer, size, layoutParams);
        }
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void destroy() {
        if (banner != null) {
            banner.destroy();
        }
    }
}
