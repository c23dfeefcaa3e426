/*
 * Loads and shows reward or full-screen video ads, with the constructor flag picking the slot
 * type. load sends the user and reward options to requestAd. onAdLoaded marks the loader ready and
 * tells the host. show renders the first loaded ad with a RewardVideoAd using the current sound
 * setting. Options must be set before load to be sent with the request.
 */
package com.zj.zjdsp.internal.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.ad.RewardVideoAd;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.AdSlotType;
import com.zj.zjdsp.internal.view.RewardAdController;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

public class RewardVideoAdLoader extends BaseAdProvider implements RewardAdController {
    private final ZjDspRewardVideoAdListener listener;
    // reward options
    private String userId = "";
    private String rewardName = "";
    private int rewardAmount = 0;
    private String extra = "";
    /**
     * True after onAdLoaded finds ads and a listener, until the next load or show.
     */
    private boolean ready;
    private boolean soundEnabled = true;

    public RewardVideoAdLoader(Activity activity, String adId, ZjDspRewardVideoAdListener listener, boolean isRewardVideo) {
        super(activity, adId, isRewardVideo ? AdSlotType.REWARD_VIDEO : AdSlotType.FULL_VIDEO);
        this.listener = listener;
    }

    @Override
    public void load() {
        ready = false;
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        try {
            // URL编码
            param.put("reward_name", URLEncoder.encode(rewardName, "utf-8"));
            param.put("extra", URLEncoder.encode(extra, "utf-8"));
        } catch (UnsupportedEncodingException ignored) {
        }
        param.put("reward_amount", String.valueOf(rewardAmount));
        requestAd(param);
    }

    @Override
    public void show(Activity activity) {
        if (activity != null) {
            // A null activity keeps whatever weak reference is already held, and rendering then
            // uses that one.
            this.activityRef = new WeakReference<>(activity);
        }
        if (this.ads == null || this.ads.isEmpty()) {
            listener.onRewardVideoAdError(AdErrors.adExpired);
        } else {
            new RewardVideoAd(this.ads.get(0), this.activityRef, listener, soundEnabled).render(getActivity());
            // ready drops after showing. The ad list is not cleared, so a second show renders the
            // same first ad again while isReady reports false.
            ready = false;
        }
    }

    @Override
    public void setOptions(ZjDspRewardVideoAd.RewardOptions options) {
        if (options == null) {
            return;
        }
        // Each option overrides only when set: an empty string, or an amount of zero or less,
        // keeps the previous value, so options cannot be cleared back to their defaults.
        if (!TextUtils.isEmpty(options.a)) {
            userId = options.a;
        }
        if (options.b > 0) {
            rewardAmount = options.b;
        }
        if (!TextUtils.isEmpty(options.c)) {
            rewardName = options.c;
        }
        if (!TextUtils.isEmpty(options.d)) {
            extra = options.d;
        }
    }

    @Override
    public void onAdError(ZjDspAdError error) {
        if (this.listener != null) {
            this.listener.onRewardVideoAdError(error);
        }
    }

    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onAdLoaded() {
        if (this.ads == null || this.ads.isEmpty()) {
            if (this.listener != null) {
                this.listener.onRewardVideoAdError(AdErrors.noAd);
            }
        } else {
            if (this.listener != null) {
                ready = true;
                this.listener.onRewardVideoAdVideoCached();
                this.listener.onRewardVideoAdLoaded(this.adId);
            }
        }
    }
}
