/*
 * Wraps the SDK's native express ad. The constructor obtains an INativeExpress for a placement and
 * an optional container, setSize and setVolumeOn store options, and loadAd and loadListAd pass
 * those options along with a count. Without an AdApi the listener gets error 999992 and both loads
 * do nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.INativeExpress;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjNativeExpressAd {
    private INativeExpress nativeExpress;
    /**
     * Null unless setSize is called; passed to the implementation as is.
     */
    private ZjSize size = null;
    private boolean volumeOn;

    public ZjNativeExpressAd(Activity activity, String placementId, ZjNativeExpressAdListListener listener) {
        // Delegates to the four-argument constructor with a null container.
        this(activity, placementId, listener, null);
    }

    public ZjNativeExpressAd(Activity activity, String placementId, ZjNativeExpressAdListener listener, ViewGroup bannerContainer) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            nativeExpress = api.nativeExpress(activity, placementId, bannerContainer, listener);
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }


    /**
     * loadAd sends a count of 0, while loadListAd sends the caller's count; for example,
     * loadListAd(3) calls loadAd(size, volumeOn, 3).
     */
    public void loadAd() {
        if (nativeExpress != null) {
            nativeExpress.loadAd(size, volumeOn, 0);
        }
    }

    public void loadListAd(int count) {
        if (nativeExpress != null) {
            nativeExpress.loadAd(size, volumeOn, count);
        }
    }


    public void setSize(ZjSize size) {
        this.size = size;
    }

    public void setVolumeOn(boolean isVolumeOn) {
        volumeOn = isVolumeOn;
    }
}
