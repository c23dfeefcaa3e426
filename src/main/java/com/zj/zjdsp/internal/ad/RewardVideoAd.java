/*
 * Presents a reward video ad by starting an activity and passing that screen's events on to the
 * app's listener. The constructor stores the new ad in a static field that getInstance exposes,
 * and notifyError or notifyClose clears that field. render starts the activity only while the
 * field is set. Each notify method records a tracking event and then calls the matching listener
 * method. The show event fires once per ad, clicks are throttled, and button text changes from the
 * click handler are passed to whoever sets callback.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjdsp.act.ZjDspRewardVideoActivity;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.config.AdConfig;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.click.ClickHandler;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;

public class RewardVideoAd extends AdPresenter {

    /**
     * Volatile because notifyClick clears it and a runnable posted to the main looper sets it
     * back.
     */
    private volatile boolean clickable = true;
    private final ZjDspRewardVideoAdListener listener;
    private static RewardVideoAd instance;
    /**
     * Set from outside this class; while it is null, button text changes are dropped.
     */
    public Callback callback;
    private final boolean soundEnabled;

    public interface Callback {
        void onTextChanged(String text);
    }

    private boolean shown;

    public RewardVideoAd(final Advert adInfo, final WeakReference<Activity> activityRef, final ZjDspRewardVideoAdListener listener, boolean soundEnabled) {
        super(adInfo, activityRef);
        // Overwrites any earlier ad, so getInstance returns the newest one until an error or close
        // clears it.
        instance = this;
        this.listener = listener;
        this.soundEnabled = soundEnabled;
        this.setActionListener(new ClickHandler.ButtonTextListener() {
            @Override
            public void onTextChanged(String txt) {
                if (callback != null) {
                    try {
                        callback.onTextChanged(txt);
                    } catch (Throwable e) {
                        // A failing callback is reported instead of being thrown back into the
                        // click handler.
                        ErrorReporter.report(e);
                    }
                }
            }
        });
    }

    public static RewardVideoAd getInstance() {
        return instance;
    }

    @Override
    public void render(Context context) {
        // Falls back first to the activity held weakly, then to the configured context;
        // contextEmpty is reported only when all three are null.
        if (context == null) {
            context = activityRef.get();
        }
        if (context == null) {
            context = AdConfig.getInstance().getContext();
        }
        if (context == null) {
            listener.onRewardVideoAdShowError(AdErrors.contextEmpty);
            return;
        }
        // Null after any notifyError or notifyClose, so a closed or failed ad does not start the
        // activity again.
        if (instance != null) {
            final Intent intent = new Intent(context, ZjDspRewardVideoActivity.class);
            if (actionHandler != null) {
                intent.putExtra("state", actionHandler.getLabel());
            }
            intent.putExtra("volume", soundEnabled);
            // Needed when the context is not an Activity, for example the application context
            // taken from AdConfig.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void notifyError(ZjDspAdError error) {
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_ERROR);
        if (listener != null) {
            listener.onRewardVideoAdShowError(error);
        }
        instance = null;
    }

    public void notifyClick() {
        if (clickable) {
            clickable = false;
            handleClick();
            if (listener != null) {
                listener.onRewardVideoAdClick();
            }
            // Ignore further clicks for 500 ms
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickable = true;
                }
            }, 500);
        }
    }

    public void notifyClose() {
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_CLOSE);
        if (listener != null) {
            listener.onRewardVideoAdClose();
        }
        instance = null;
    }

    public void notifyComplete() {
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_COMPLETED, "onRewardVideoAdVideoComplete");
        if (listener != null) {
            listener.onRewardVideoAdVideoComplete();
        }
    }

    public void notifyReward() {
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_FINISH, "onRewardVideoAdReward");
        if (listener != null) {
            // The reward callback always gets an empty string from here.
            listener.onRewardVideoAdReward("");
        }
    }

    public void notifyShow() {
        // The show event and callback fire at most once per ad, however often the screen reports
        // it.
        if (shown) {
            return;
        }
        shown = true;
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_SHOW, "onRewardVideoAdShow");
        if (listener != null) {
            listener.onRewardVideoAdShow();
        }
    }

}
