package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.internal.provider.RewardVideoAdLoader;

/**
 * Loads a reward video (or, with isRewardVideo false, a full-screen video) ad and plays it full
 * screen.
 */
public class ZjDspRewardVideoAd {
    private final RewardVideoAdLoader loader;

    public ZjDspRewardVideoAd(Activity activity, String adId, ZjDspRewardVideoAdListener listener, boolean isRewardVideo) {
        loader = new RewardVideoAdLoader(activity, adId, listener, isRewardVideo);
    }

    public void setOptions(RewardOptions options) {
        loader.setOptions(options);
    }

    /**
     * Passed on to the loader, like every other call on this class.
     */
    public void setSoundEnabled(boolean soundEnabled) {
        loader.setSoundEnabled(soundEnabled);
    }

    public void loadAd() {
        loader.load();
    }

    public boolean isReady() {
        return loader.isReady();
    }

    /**
     * Plays in the activity given here, which may differ from the one passed to the constructor.
     */
    public void showAd(Activity activity) {
        loader.show(activity);
    }

    /**
     * a: user id, b: reward amount, c: reward name, d: extra data passed back to the server.
     */
    public static class RewardOptions {
        public String a;
        public int b;
        public String c;
        public String d;
    }
}
