/*
 * Each cache tap creates one listener object, which carries one ad from load to close. play picks
 * a manager from the config entry, and that manager calls back here. The callbacks show the loaded
 * ad, tell the activity which episode to mark, and release whatever managers are held. Only one of
 * the three manager fields is ever set on a given instance, and onAdLoaded relies on that to know
 * which ad to show.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import com.qq.e.comm.util.AdError;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.util.adgdt.RewardVideoCallback;
import com.ys.resemble.util.adgdt.RewardVideoManager;
import com.ys.resemble.util.adlistener.RewardAdListener;
import com.ys.resemble.util.zjad.ZjFullScreenVideoManager;
import com.ys.resemble.util.zjad.ZjRewardVideoManager;

/**
 * Plays the cache ad before an episode is cached: a ZJ reward video, a ZJ full-screen video (type
 * 5) or a GDT reward video. The episode is marked cached on the reward or when the ad closes; an
 * ad that fails leaves it as it was.
 */
final class CacheAdListener implements RewardAdListener, RewardVideoCallback {
    private final VideoPlayDetailActivity activity;
    private final int position;
    private ZjRewardVideoManager zjReward;
    private ZjFullScreenVideoManager zjFullScreen;
    private RewardVideoManager gdtReward;

    CacheAdListener(VideoPlayDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * The source is checked first: any source other than 1 takes the GDT reward video whatever its
     * type, and within source 1, type 5 takes full screen while every other type takes the reward
     * video. Example: source 2 with type 5 gives a GDT reward video.
     */
    void play(AdInfoDetailEntry entry) {
        if (entry.getAd_source_id() != 1) {
            gdtReward = new RewardVideoManager(activity, entry.getSdk_ad_id());
            gdtReward.setCallback(this);
            gdtReward.rewardVideoAD.loadAD();
        } else if (entry.getAd_type() == 5) {
            zjFullScreen = new ZjFullScreenVideoManager(activity, entry.getSdk_ad_id());
            zjFullScreen.setListener(this);
            zjFullScreen.loadAd();
        } else {
            zjReward = new ZjRewardVideoManager(activity, entry.getSdk_ad_id());
            zjReward.setListener(this);
            zjReward.loadAd();
        }
    }

    private void release() {
        if (zjReward != null) {
            zjReward.release();
        }
        if (zjFullScreen != null) {
            zjFullScreen.release();
        }
        if (gdtReward != null) {
            gdtReward.release();
        }
    }

    @Override
    public void onAdLoaded() {
        // Only the ZJ managers call this, so when zjReward is null the full-screen manager is the
        // one that is set.
        if (zjReward != null) {
            zjReward.show();
        } else {
            zjFullScreen.show();
        }
    }

    @Override
    public void onVideoCached() {
        // On the GDT path the ad is shown once its video is cached, not at load time.
        gdtReward.rewardVideoAD.showAD();
    }

    @Override
    public void onReward() {
        activity.markCached(position);
    }

    @Override
    public void onAdClose() {
        // Closing marks the episode even when no reward came, so any ad that is closed caches it;
        // when a reward did come, the episode is marked twice.
        activity.markCached(position);
        release();
    }

    @Override
    public void onAdError(int code) {
        release();
    }

    @Override
    public void onError(AdError adError) {
        release();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdExpose() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onVideoComplete() {
    }
}
