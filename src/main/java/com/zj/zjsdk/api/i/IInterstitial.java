package com.zj.zjsdk.api.i;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdRewardListener;

/**
 * Handle returned by AdApi.interstitial. It offers loading with a volume flag and three show
 * variants, one of which takes an explicit Activity.
 */
public interface IInterstitial {
    void loadAd(boolean volumeOn);
    void showAsPopup();
    void showAd();
    void showAd(Activity activity);
    void setRewardListener(ZjAdRewardListener listener);
}
