/*
 * Takes the shared RewardVideoAd instance and builds a SplashAdView from its adInfo, using the
 * "volume" extra (default true) and the "state" text from the intent. Each event from the view
 * becomes a notify call on the ad. The ad's callback is pointed at this view so later state text
 * shows here. Playback starts only after the listener is set and the view is the content.
 */
package com.zj.zjdsp.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.ad.RewardVideoAd;
import com.zj.zjdsp.internal.splash.SplashAdView;

/**
 * Plays the reward video ad that RewardVideoAd.render started: the reward is due once the valid
 * duration has played, the close button shows once the skip duration has played.
 */
public class ZjDspRewardVideoActivity extends Activity {
    private RewardVideoAd ad;
    private SplashAdView adView;
    /**
     * Set once the reward is reported and never reset, so each activity instance reports at most
     * one reward.
     */
    private boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = RewardVideoAd.getInstance();
        adView = new SplashAdView(this, getIntent().getBooleanExtra("volume", true), ad.adInfo, true);
        adView.setState(getIntent().getStringExtra("state"));
        // This replaces any earlier callback on the shared ad, so state text reaches only the
        // latest activity.
        ad.callback = new RewardVideoAd.Callback() {
            @Override
            public void onTextChanged(String text) {
                adView.setState(text);
            }
        };
        adView.setInternalListener(new SplashAdView.Listener() {
            @Override
            public void onAdError(ZjDspAdError adError) {
                // An error reports and then finishes the page without a close notification.
                ad.notifyError(adError);
                finish();
            }

            @Override
            public void onShown() {
                ad.notifyShow();
            }

            @Override
            public void onCountdown(int seconds) {
                // seconds is the time played so far
                if (seconds >= adView.getRewardDuration()) {
                    reward();
                }
                // Both checks run on every tick and do not depend on each other: with a reward
                // duration of 15 and a skip duration of 5, the close button appears at 5 and the
                // reward at 15.
                if (seconds >= adView.getSkipDuration()) {
                    adView.showCloseButton();
                }
            }

            @Override
            public void onClose() {
                ad.notifyClose();
                finish();
            }

            @Override
            public void onVideoProgress(int seconds) {
            }

            @Override
            public void onVideoEnd() {
                // Reaching the end rewards even if the countdown never reached the reward
                // duration; the guard in reward keeps notifyReward to one call.
                reward();
                ad.notifyComplete();
            }

            @Override
            public void onClickCta() {
                ad.notifyClick();
            }
        });
        setContentView(adView);
        adView.startPlayback(this);
    }

    @Override
    public void onBackPressed() {
        // Back ends the page as its close button does, and only once that button shows.
        ImageView close = SplashAdView.getCloseBtn(adView);
        if (close.getVisibility() == View.VISIBLE) {
            close.performClick();
        }
    }

    /**
     * Whichever comes first, the countdown or the end of the video, triggers the single
     * notifyReward; later calls do nothing.
     */
    private void reward() {
        if (!rewarded) {
            rewarded = true;
            ad.notifyReward();
        }
    }
}
