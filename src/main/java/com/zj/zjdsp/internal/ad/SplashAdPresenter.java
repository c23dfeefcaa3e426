/*
 * Builds a splash ad view, shows a five-second skip countdown on it, and ends it on a skip or a
 * click by removing the view and telling the listener. render creates the view and wires its
 * clicks, and attachTo adds it to a parent and starts the countdown. render must run before
 * attachTo, because the countdown writes to the skip button that render creates. All clicks go to
 * onClick, which uses the view tag to tell a skip from an ad click. When the countdown ends the
 * listener is told, but this class does not remove the view.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.ImageLoader;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.splash.SplashInfoView;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;

public class SplashAdPresenter extends AdPresenter implements View.OnClickListener, AdPresenter.Callback {

    private final ZjDspSplashAdListener listener;
    private TextView skipButton;
    private ImageView mainImage;
    private CountDownTimer countDownTimer;
    /**
     * Marks the skip button so onClick can recognise it; the other clickable views carry no tag.
     */
    private static final String SKIP_TAG = "ZJ_DSP_AD_VIEW_SKIP";

    public SplashAdPresenter(final Advert adInfo, final WeakReference<Activity> activityRef, final ZjDspSplashAdListener listener) {
        super(adInfo, activityRef);
        this.listener = listener;
    }

    private boolean shown;

    @Override
    public synchronized void onVisible() {
        if (shown) {
            return;
        }
        shown = true;
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_SHOW, "onVisible");
        if (listener != null) {
            listener.onSplashAdShow();
        }
    }

    @Override
    public void render(Context context) {
        container = new SplashInfoView(context, this);
        mainImage = ((SplashInfoView) container).getMainImg();
        skipButton = ((SplashInfoView) container).getSkipBtn();
        skipButton.setTag(SKIP_TAG);
        TextView info = ((SplashInfoView) container).getInfo();
        skipButton.setOnClickListener(this);
        mainImage.setOnClickListener(this);
        info.setOnClickListener(this);
        // Posted to the view's queue, so the load runs after the current work, once the view is
        // attached.
        mainImage.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadCenterCrop(mainImage, adInfo.image);
            }
        });
    }

    public void attachTo(ViewGroup parent) {
        parent.addView(getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startCountDown();
    }

    @Override
    public void onClick(View v) {
        if (SKIP_TAG.equals(v.getTag())) {
            try {
                // The timer is null until attachTo starts it, so a skip before that throws and the
                // error is ignored.
                countDownTimer.cancel();
            } catch (Throwable e) {
            }

            AdEventTracker.track(adInfo, AdEventTracker.EVENT_CLOSE, "Skip");
            if (listener != null) {
                listener.onSplashAdSkip();
            }
            postDismiss(false);
        } else {
            // When areaEnable is set, taps on the main image do nothing, and only the info text
            // counts as an ad click.
            if (v instanceof ImageView) {
                if (adInfo.areaEnable) {
                    return;
                }
            }
            onAdClicked();
        }
    }

    /**
     * Removes the view from its parent and reports dismissal, 200 ms after a click or at once
     * after a skip. The dismissed callback still runs if the removal throws.
     */
    private void postDismiss(final boolean clicked) {
        try {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (container != null) {
                            final ViewParent parent = container.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(container);
                            }
                            ((SplashInfoView) container).removeContent();
                        }
                    } catch (final Throwable ignore) {
                    }
                    if (listener != null) {
                        listener.onSplashAdDismissed();
                    }
                }
            }, clicked ? 200 : 0);
        } catch (final Throwable tr) {
        }
    }

    private void onAdClicked() {
        try {
            countDownTimer.cancel();
        } catch (final Throwable ignore) {
        }
        try {
            handleClick();
            if (listener != null) {
                listener.onSplashAdClicked();
            }
        } catch (final Throwable err) {
        }
        postDismiss(true);
    }

    /**
     * The listener is called before the finish event is tracked, and nothing is dismissed here.
     */
    private void notifyTickOver() {
        if (listener != null) {
            listener.onSplashAdTickOver();
        }
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_FINISH, "TickOver");
    }

    private void startCountDown() {
        // Cancels a timer left from an earlier attachTo, so two countdowns never write to the same
        // button.
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
                countDownTimer = null;
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
        // Runs for five seconds and ticks once a second.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onFinish() {
                // Shows the label without the seconds once time runs out.
                skipButton.setText("跳过");
                notifyTickOver();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division truncates, so 3999 ms left shows 3s, and the first tick,
                    // near 5000 ms, shows 5s.
                    final long lastSecond = millisUntilFinished / 1000;
                    final String countTxt = "跳过 " + lastSecond + "s";
                    skipButton.setText(countTxt);
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
        };
        countDownTimer.start();
    }
}
