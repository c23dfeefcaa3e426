/*
 * Wraps the SDK's full-screen video ad. Construct it to obtain an IFullScreenVideo from AdApi, set
 * the volume, load, then show, optionally with a reward listener. Without an AdApi the listener
 * gets error 999992 and the other methods do nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IFullScreenVideo;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjFullScreenVideoAd {
    private IFullScreenVideo fullScreenVideo;
    /**
     * Defaults to false and is read only inside loadAd, so calling setVolumeOn after loading does
     * not affect that load.
     */
    private boolean volumeOn;

    public ZjFullScreenVideoAd(Activity activity, String placementId, ZjFullScreenVideoAdListener listener) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            fullScreenVideo = api.fullScreenVideo(activity, placementId, listener);
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }


    public void loadAd() {
        if (fullScreenVideo != null) {
            fullScreenVideo.loadAd(volumeOn);
        }
    }


    public void setVolumeOn(boolean isVolumeOn) {
        volumeOn = isVolumeOn;
    }


    public void showAd() {
        if (fullScreenVideo != null) {
            fullScreenVideo.showAd();
        }
    }


    /**
     * Applied straight to the implementation, so it can be set before or after loading. It is
     * dropped if construction failed.
     */
    public void setRewardListener(ZjAdRewardListener rewardListener) {
        if (fullScreenVideo != null) {
            fullScreenVideo.setRewardListener(rewardListener);
        }
    }


}
