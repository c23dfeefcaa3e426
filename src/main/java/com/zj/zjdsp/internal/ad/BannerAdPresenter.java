/*
 * Builds a banner view inside a full-width frame: the ad body in a title view, a close button at
 * the top end and an ad logo at the bottom end. render must run before attachTo, which moves the
 * frame into the host container. The show is reported once per presenter through onVisible. Clicks
 * go to handleClick and then to the banner listener. The close button detaches the banner and
 * reports the dismissal.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.splash.AdTitleView;
import com.zj.zjdsp.internal.track.AdEventTracker;
import com.zj.zjdsp.internal.view2.AdLogoView;

import java.lang.ref.WeakReference;

public class BannerAdPresenter extends AdPresenter implements AdPresenter.Callback {
    private final ZjDspBannerAdListener listener;
    /**
     * Guards onVisible and is never reset, so a second render of the same presenter does not
     * report the show again.
     */
    private boolean shown = false;

    public BannerAdPresenter(Advert adInfo, WeakReference<Activity> activityRef, ZjDspBannerAdListener listener) {
        super(adInfo, activityRef);
        this.listener = listener;
    }

    /**
     * Synchronized so that two calls racing on the flag still record only one show event and one
     * onBannerAdShow.
     */
    @Override
    public synchronized void onVisible() {
        if (shown) {
            return;
        }
        shown = true;
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_SHOW, "onVisible");
        if (this.listener != null) {
            this.listener.onBannerAdShow();
        }
    }

    @Override
    public void render(Context context) {
        // Get device dpi
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Side length of the square close button: 16 dp passed through DensityUtil.dpToPx with the
        // display density read just above.
        int size = (int) DensityUtil.dpToPx(metrics.density, 16.0F);
        // Ad view
        AdTitleView titleView = new AdTitleView(context, adInfo, this);
        // The title view receives this presenter as its visibility callback. Tapping it tracks the
        // click and opens the action before the host hears onBannerAdClicked.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
                // 广告点击
                if (listener != null) {
                    listener.onBannerAdClicked();
                }
            }
        });
        // Close button
        ImageView closeView = new ImageView(context);
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.END;
            closeView.setLayoutParams(params);
            closeView.setBackgroundResource(R.drawable.zj_skip_bg_circle_s);
            closeView.setImageResource(R.drawable.zj_close_circle_icon);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // container is read when the tap happens, so this is the frame from the
                        // latest render. If the banner was never attached, it has no parent and
                        // only the dismissal is reported.
                        ViewParent parent = container.getParent();
                        if (parent != null) {
                            ViewGroup vg = (ViewGroup) parent;
                            vg.removeView(container);
                        }
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }
                    // 广告关闭
                    if (listener != null) {
                        // The dismissal is reported even when removal failed, because the
                        // throwable is only handed to ErrorReporter.
                        listener.onBannerAdDismissed();
                    }
                }
            });
        }
        // Ad logo
        AdLogoView adLogoView = new AdLogoView(context);
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            adLogoView.setLayoutParams(params);
        }
        // Overall container.
        container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
        // Children are added in the order title, logo, close. In a FrameLayout later children draw
        // above earlier ones, so the logo and close button sit over the ad body.
        container.addView(titleView);
        container.addView(adLogoView);
        container.addView(closeView);
    }

    /**
     * Replaces all existing children of the target; does nothing if render has not run. The show
     * is reported once, from onVisible.
     */
    public void attachTo(ViewGroup container) {
        if (this.container != null) {
            container.removeAllViews();
            container.addView(this.container);
        }
    }
}
