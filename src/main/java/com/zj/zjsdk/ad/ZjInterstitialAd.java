/*
 * Wraps the SDK's interstitial ad. Construct it to obtain an IInterstitial, set the volume, load,
 * then show it full screen, in a given activity, or as a popup. Without an AdApi the listener gets
 * error 999992 and every method becomes a no-op.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IInterstitial;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjInterstitialAd {
    private IInterstitial interstitial;
    /**
     * Written by both setVolumeOn and setAutoPlayMuted, so whichever is called last wins. It is
     * read when loadAd runs.
     */
    private boolean volumeOn;

    public ZjInterstitialAd(Activity activity, String placementId,
                            ZjInterstitialAdListener listener) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            interstitial = api.interstitial(activity, placementId, listener);
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }


    public void loadAd() {
        if (interstitial != null) {
            interstitial.loadAd(volumeOn);
        }
    }

    public void showAd() {
        if (interstitial != null) {
            interstitial.showAd();
        }
    }

    public void setVolumeOn(boolean isVolumeOn) {
        volumeOn = isVolumeOn;
    }

    public void showAd(Activity activity) {
        if (interstitial != null) {
            interstitial.showAd(activity);
        }
    }


    public void setRewardListener(ZjAdRewardListener rewardListener) {
        if (interstitial != null) {
            interstitial.setRewardListener(rewardListener);
        }
    }

    /**
     * 是否静音播放
     */
    @Deprecated
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        // Stores the inverse: setAutoPlayMuted(true) leaves volumeOn false.
        volumeOn = !autoPlayMuted;
    }

    public void showAsPopup() {
        if (interstitial != null) {
            interstitial.showAsPopup();
        }
    }

    /**
     * Does nothing.
     */
    @Deprecated
    public void close() {
    }

}
