/*
 * Rewarded video ad control: loading, a readiness check, showing over an Activity, and option and
 * sound settings.
 */
package com.zj.zjdsp.internal.view;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;

public interface RewardAdController extends AppIdAware {

    void load();

    void show(Activity activity);

    boolean isReady();

    void setOptions(ZjDspRewardVideoAd.RewardOptions options);

    void setSoundEnabled(boolean soundEnabled);

}
