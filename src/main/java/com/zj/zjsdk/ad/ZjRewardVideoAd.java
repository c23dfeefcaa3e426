/*
 * Wraps the reward video object that the SDK's AdApi builds. The constructor asks AdApi for that
 * object. When there is no AdApi, the constructor reports error 999992 at once, and every later
 * call becomes a silent no-op because rewardVideo stays null.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IRewardVideo;
import com.zj.zjsdk.internal.core.SdkManager;

/**
 * The user id is only passed on at loadAd, so setUserId must come before loading.
 */
public class ZjRewardVideoAd {
    private IRewardVideo rewardVideo;
    private String userId;

    public ZjRewardVideoAd(Activity activity, String placementId, ZjRewardVideoAdListener listener) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            rewardVideo = api.rewardVideo(activity, placementId, false, listener);
        } else {
            // This runs inside the constructor, so the listener hears of the failure before the
            // caller can even reach loadAd.
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadAd() {
        if (rewardVideo != null) {
            // Only userId comes from this class; the other three parameters always go as null, 0
            // and null.
            rewardVideo.setParams(userId, null, 0, null);
            rewardVideo.loadAd();
        }
    }

    public void showAD(Activity activity) {
        if (rewardVideo != null) {
            rewardVideo.showAd(activity);
        }
    }
}
