/*
 * Plays an advert's video full-screen on black, with a CTA card over it; built with controls, it
 * also adds a countdown, a mute toggle, a close button and an end-of-video card. startPlayback
 * hands the URL to AdVideoView, which reports back through PlaybackListener. onDurationReady shows
 * the CTA and starts playback from currentPosition, onProgress updates the countdown, and
 * onCompletion sets ended and swaps the overlays for the close button and bottom card. Outward
 * events go to the one Listener from setInternalListener, null-checked at every call.
 * currentPosition is shared by seekTo, onDurationReady and the window-visibility handler.
 */
package com.zj.zjdsp.internal.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.view2.AdBigCardLayout;
import com.zj.zjdsp.internal.view2.AdCardLayout;
import com.zj.zjdsp.internal.view2.AdVideoView;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.Advert;

/**
 * 开屏广告播放器（视频和 CTA 的容器）
 */
public class SplashAdView extends FrameLayout implements AdVideoView.PlaybackListener {
    private final Advert adData;
    private final boolean withControls; // 包含控制按钮
    /**
     * Flipped by the mute button and read by onDurationReady; the static setMuted and isMuted also
     * reach it.
     */
    private boolean muted;
    private AdVideoView videoView;
    private AdCardLayout ctaLayout;
    private TextView countdownView;
    private ImageView muteBtn;
    private ImageView closeBtn;
    private Listener listener;
    private AdBigCardLayout bottomCtaView; // 底部CTA卡片
    /**
     * Offset in milliseconds: seekTo stores its ms argument here and onDurationReady subtracts it
     * from duration times 1000.
     */
    private int currentPosition;

    /**
     * Set by onCompletion and never cleared; once true, onDurationReady does nothing and seekTo
     * jumps to the end instead of replaying.
     */
    private boolean ended = false;

    public SplashAdView(Context context, boolean soundEnabled, Advert advert, boolean withControls) {
        super(context);

        // Mute is the inverse of soundEnabled: passing true starts playback with sound.
        this.muted = !soundEnabled;
        this.adData = advert;
        this.withControls = withControls;

        // 配置背景色和布局参数
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Children are built after the root's own background and layout params are set.
        initViews(context);
    }

    /**
     * Pixel sizes come from the default display's density, and the 20dp and 30dp values are
     * multiples of the already truncated 10dp value, so any rounding loss grows with them.
     */
    private void initViews(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metric);
        float density = metric.density;
        int _26dp = (int) DensityUtil.dpToPx(density, 26F);
        int _10dp = (int) DensityUtil.dpToPx(density, 10F);
        int _20dp = _10dp * 2;
        int _30dp = _10dp * 3;
        int _66dp = (int) DensityUtil.dpToPx(density, 66F);

        // 视频画面
        videoView = new AdVideoView(context, withControls);
        videoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setListener(this);
        addView(videoView);
        // ----------------------- CTA 模块 -----------------------
        ctaLayout = new AdCardLayout(context);
        // The card is 80dp tall, inset 20dp at the sides and lifted 40dp above the bottom edge.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, _10dp * 8);
        lp.gravity = Gravity.BOTTOM;
        lp.setMargins(_20dp, 0, _20dp, _10dp * 4);
        ctaLayout.setLayoutParams(lp);

        ctaLayout.setBackgroundResource(R.drawable.ad_ll_shape);
        ctaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickCta();
            }
        });


        // The card and its button both report onClickCta, so a tap anywhere on the card counts as
        // a CTA click.
        ctaLayout.getCtaBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickCta();
            }
        });
        ctaLayout.setData(adData);
        addView(ctaLayout);

        // Without controls, countdownView, muteBtn, closeBtn and bottomCtaView stay null;
        // onProgress, onCompletion and onDurationReady check withControls first, while
        // onMuteChanged and showCloseButton check for null.
        if (withControls) {
            // ----------------------- 倒计时 -----------------------
            countdownView = new TextView(context);
            LayoutParams backLp = new LayoutParams(_30dp, _30dp);

            backLp.setMargins(_26dp, _20dp, 0, 0);
            countdownView.setLayoutParams(backLp);
            countdownView.setBackgroundResource(R.drawable.zj_dsp_bg_circle);
            countdownView.setGravity(Gravity.CENTER);
            countdownView.setTextSize(12);
            countdownView.setTextColor(Color.WHITE);
            // Hidden until the first onProgress call makes it visible.
            countdownView.setVisibility(GONE);
            addView(countdownView);

            // ----------------------- 静音按钮 -----------------------
            muteBtn = new ImageView(context);
            LayoutParams muteLp = new LayoutParams(_30dp, _30dp);
            // The left margin of 66dp is the countdown's 26dp margin plus its 30dp width plus a
            // 10dp gap, so the two circles sit side by side.
            muteLp.setMargins(_66dp, _20dp, 0, 0);
            muteBtn.setLayoutParams(muteLp);
            muteBtn.setBackgroundResource(R.drawable.zj_dsp_bg_circle);
            muteBtn.setScaleType(ScaleType.FIT_XY);
            // The unmute icon is shown while muted, the same rule onMuteChanged applies.
            muteBtn.setImageResource(muted ? R.drawable.zj_splash_unmute : R.drawable.zj_splash_mute);
            muteBtn.setVisibility(GONE);
            muteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the flag and the player change here; the icon changes only when
                    // onMuteChanged is called.
                    muted = !muted;
                    videoView.setMute(muted);
                }
            });
            addView(muteBtn);
            // ----------------------- 关闭 -----------------------
            closeBtn = new ImageView(context);
            LayoutParams closeLp = new LayoutParams(_30dp, _30dp);
            // END gravity with a 26dp end margin mirrors the countdown in the opposite top corner.
            closeLp.gravity = Gravity.END;
            closeLp.setMargins(0, _20dp, _26dp, 0);
            closeBtn.setLayoutParams(closeLp);
            closeBtn.setBackgroundResource(R.drawable.zj_dsp_bg_circle);
            closeBtn.setScaleType(ScaleType.FIT_CENTER);
            closeBtn.setImageResource(R.drawable.zj_close_circle_icon);
            closeBtn.setVisibility(GONE);
            closeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onClose();
                }
            });
            closeBtn.setVisibility(GONE);
            addView(closeBtn);
            // ----------------------- 底部视频播放完毕后的卡片 -----------------------
            bottomCtaView = new AdBigCardLayout(context);
            LayoutParams cl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            cl.gravity = Gravity.BOTTOM;
            bottomCtaView.setLayoutParams(cl);
            bottomCtaView.setBackgroundResource(R.drawable.ad_ll_shape_bottom);
            bottomCtaView.setData(adData);
            bottomCtaView.setVisibility(GONE);
            bottomCtaView.getCtaBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onClickCta();
                }
            });
            addView(bottomCtaView);
        }
    }

    /**
     * The window-visibility handler uses this to save the offset when the window goes GONE.
     */
    public int getPlaybackPosition() {
        return videoView.pauseAndGetPosition();
    }

    /**
     * The countdown shows sec as given, while the listener gets the player's position in whole
     * seconds, e.g. 4500 ms gives 4.
     */
    @Override
    public void onProgress(int sec) {
        if (withControls) {
            muteBtn.setVisibility(VISIBLE);
            countdownView.setVisibility(VISIBLE);
            countdownView.setText(String.valueOf(sec));
        }
        if(listener != null)
            listener.onCountdown(videoView.getCurrentPosition() / 1000);
    }

    /**
     * what and desc are dropped; every playback error reaches the listener as materialLoadError.
     */
    @Override
    public void onError(int what, String desc) {
        if(listener != null)
            listener.onAdError(AdErrors.materialLoadError);
    }

    /**
     * Needs adData.video to be non-null; playback itself starts later, in onDurationReady.
     */
    public void startPlayback(Activity activity) {
        videoView.setVideo(adData.video.url);
        videoView.attachController(activity);
    }

    @Override
    public void onMuteChanged(boolean muted) {
        if (muteBtn != null) {
            muteBtn.setImageResource(muted ? R.drawable.zj_splash_unmute : R.drawable.zj_splash_mute);
        }
    }

    @Override
    public void onCompletion() {
        ended = true;
        if (withControls) {
            closeBtn.setVisibility(VISIBLE);
            videoView.setVisibility(VISIBLE);
            // The small card gives way to bottomCtaView, which carries its own CTA button.
            ctaLayout.setVisibility(GONE);
            countdownView.setVisibility(GONE);
            muteBtn.setVisibility(GONE);
            bottomCtaView.setVisibility(VISIBLE);
        }
        if(listener != null)
            listener.onVideoEnd();
    }

    @Override
    public void onDurationReady(int durationSec) {
        if (ended) return;
        ctaLayout.setVisibility(VISIBLE);
        if (withControls) {
            // The stored mute flag reaches the player here only in the controls layout.
            videoView.setMute(muted);
            // Example: 15 s duration and currentPosition 4500 give (15000 - 4500) / 1000 = 10,
            // since integer division drops the half second.
            int remainingSec = (durationSec * 1000 - currentPosition) / 1000;
            String countText = String.valueOf(remainingSec);
            countdownView.setText(countText);
        }
        // Resumes at the stored offset, which is 0 on first playback and the saved position after
        // a seekTo or a window hide.
        videoView.playFrom(currentPosition);
        if(listener != null)
            listener.onVideoProgress(durationSec);
    }

    /**
     * Leaves videoView null, so later calls such as getPlaybackPosition or seekTo will throw;
     * onDetachedFromWindow calls this automatically.
     */
    public void release() {
        videoView.release();
        try {
            removeView(videoView);
            removeAllViews();
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
        videoView = null;
    }

    /**
     * The offset is stored before the branch so a later onDurationReady or window resume starts
     * from it.
     */
    public void seekTo(int ms) {
        currentPosition = ms;
        if (!ended) {
            videoView.playFrom(ms);
        } else {
            // Once ended, the player jumps to getVideoDuration times 1000 (15 gives 15000) so the
            // last frame stays instead of playing again.
            videoView.seekTo(videoView.getVideoDuration() * 1000);
            videoView.setVisibility(VISIBLE);
        }
    }

    /**
     * No-op in the layout without controls, where closeBtn is null.
     */
    public void showCloseButton() {
        if (closeBtn != null) closeBtn.setVisibility(VISIBLE);
    }

    /**
     * Both durations are read straight from the advert's video data with no conversion.
     */
    public int getRewardDuration() {
        return adData.video.validDuration;
    }

    public int getSkipDuration() {
        return adData.video.skipDuration;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Failures are reported instead of thrown, e.g. when release already ran and videoView is
        // null.
        try {
            release();
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
    }

    /**
     * onShown fires on every change to VISIBLE; saving and resuming the position only happen
     * without controls, and INVISIBLE is ignored.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (!withControls) {
                // Without controls, returning to view resumes from the saved position after 500ms
                // rather than immediately, unless the view was released meanwhile.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            seekTo(currentPosition);
                        }
                    }
                }, 500);
            }
            if(listener != null)
                listener.onShown();
        } else if (!withControls && visibility == GONE) {
            try {
                // If reading fails, the trace is printed and the previous currentPosition is kept.
                currentPosition = getPlaybackPosition();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public interface Listener {
        void onAdError(ZjDspAdError adError);

        void onShown();

        void onCountdown(int seconds);

        void onClose();

        void onVideoProgress(int seconds);

        void onVideoEnd();

        void onClickCta();
    }

    public void setInternalListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty text is ignored; both updates are posted, so they run on the UI thread
     * whichever thread calls this.
     */
    public void setState(final String state) {
        if (TextUtils.isEmpty(state)) return;
        try {
            ctaLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ctaLayout.getCtaBtn().setText(state);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }

        // bottomCtaView exists only in the controls layout.
        if (bottomCtaView != null) {
            try {
                bottomCtaView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            bottomCtaView.getCtaBtn().setText(state);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                });
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }



    /**
     * Only the flag changes, not the player; it takes effect at the next onDurationReady with
     * controls or the next mute toggle. The argument is returned unchanged.
     */
    public static boolean setMuted(SplashAdView splashAdView, boolean muted) {
        splashAdView.muted = muted;
        return muted;
    }

    public static boolean isMuted(SplashAdView splashAdView) {
        return splashAdView.muted;
    }

    /**
     * These static accessors hand out the live child views and the offset, and any of them can be
     * null without controls or after release.
     */
    public static AdVideoView getVideoView(SplashAdView splashAdView) {
        return splashAdView.videoView;
    }

    public static AdCardLayout getCtaLayout(SplashAdView splashAdView) {
        return splashAdView.ctaLayout;
    }

    public static AdBigCardLayout getBottomCtaView(SplashAdView splashAdView) {
        return splashAdView.bottomCtaView;
    }

    public static ImageView getCloseBtn(SplashAdView splashAdView) {
        return splashAdView.closeBtn;
    }

    public static int getCurrentPosition(SplashAdView splashAdView) {
        return splashAdView.currentPosition;
    }
}
