/*
 * Plays an ad video in a VideoView and reports to a single PlaybackListener. The expected order
 * is: construct, set the listener, call setVideo, wait for preparation, then call playFrom;
 * pauseAndGetPosition pairs with playFrom to resume, and release ends use. The prepare callback
 * records the MediaPlayer, its duration and the prepared flag that playFrom checks. With countdown
 * enabled, a main-thread handler polls the remaining seconds, and setMute changes the player
 * volume.
 */
package com.zj.zjdsp.internal.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.cache.CacheProxy;

public class AdVideoView extends VideoView {
    /**
     * Only progressRunnable is ever posted here, so removeCallbacksAndMessages(null) cancels just
     * the countdown polling.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int retryCount;
    private MediaController mediaController;
    private PlaybackListener listener = null;
    private boolean listenerNotified;
    private boolean prepared;
    private boolean muted = false;
    private int videoDuration;
    private MediaPlayer mediaPlayer;
    /**
     * Set at construction. When false, playFrom starts no polling, and setMute only stores the
     * flag without touching the volume or the listener.
     */
    private final boolean countdownEnabled;

    // 定时回调剩余播放秒数
    private final Runnable progressRunnable = new Runnable() {
        // While playing, reports remaining whole seconds every 500 ms and resets the retry count.
        // For example, a duration of 15000 ms at position 3200 leaves 11800 ms, which gives
        // onProgress(11).
        @Override
        public void run() {
            try {
                if (listener == null) {
                    return;
                }
                if (isPlaying()) {
                    retryCount = 0;
                    int currentPosition = getCurrentPosition();//获取播放进度
                    int remainingMs = getDuration() - currentPosition;
                    listener.onProgress(remainingMs / 1000);//传入剩余的秒数，从大到小传入
                    if (remainingMs >= 0) {
                        handler.postDelayed(this, 500);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }
                } else {
                    //未在播放时每秒重试一次，重试5次后停止
                    if (retryCount++ < 5) {
                        handler.postDelayed(this, 1000);
                    } else {
                        retryCount = 0;
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            } catch (Throwable e) {
                Logger.error("Video", "runnable error", e);
            }
        }
    };

    // 配置播放时监听
    private void setupListeners() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.setLooping(false);
                mp.setVideoScalingMode(android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mediaPlayer = mp;
                // Truncates to whole seconds, so 15400 ms gives 15. listenerNotified makes
                // onDurationReady fire at most once per view, even if preparation happens again; a
                // listener set after the first preparation never receives it.
                videoDuration = mp.getDuration() / 1000;
                if (listenerNotified) return;
                listenerNotified = true;
                if (listener != null) {
                    listener.onDurationReady(videoDuration);
                }
            }
        });

        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });

        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                Logger.warn("VideoView", "onVideoError.what = " + what + " & extra = " + extra);
                // An error while playing ends the ad as one while loading does.
                if (listener != null) {
                    listener.onError(what, String.valueOf(extra));
                }
                // Returning true tells VideoView the error is handled, so its own error handling
                // does not run.
                return true;
            }
        });

        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                // Any info event clears the background to transparent; returning false leaves the
                // event unhandled.
                setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });
    }

    public int pauseAndGetPosition() {
        // The position is read before pausing so the caller can hand it back to playFrom and
        // resume there.
        int currentPosition = getCurrentPosition();
        pause();
        return currentPosition;
    }

    /*从指定毫秒位置 positionMs 开始播放*/
    public void playFrom(int positionMs) {
        // Does nothing until the prepare callback has run. setMute(muted) reapplies the stored
        // mute state, and clearing the handler first keeps a single polling loop even when
        // playFrom is called repeatedly.
        if (prepared) {
            setVisibility(VISIBLE);
            seekTo(positionMs);
            setMute(muted);
            start(); //开始播放视频
            // 设置进度监听
            if (countdownEnabled) {
                retryCount = 0;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(progressRunnable, 100);
            }
        }
    }

    public void attachController(Activity activity) {
        // The controller is created once, hidden, and bound to this view; later calls only repeat
        // the focus request while the video is unprepared.
        if (mediaController == null) {
            mediaController = new MediaController(activity);
            mediaController.setVisibility(INVISIBLE);
            mediaController.setMediaPlayer(this);
            setMediaController(mediaController);
        }
        if (!prepared) {
            requestFocus();
        }
    }

    // 先停止播放，再释放MediaPlayer
    public void release() {
        // Exceptions from stopping or clearing listeners are reported and do not prevent the
        // release of the stored MediaPlayer below.
        try {
            stopPlayback();
            setOnCompletionListener(null);
            setOnPreparedListener(null);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable e) {
                Logger.error("VideoView", ErrorReporter.getStackTraceString(e));
            }
        }
    }

    public AdVideoView(Context context, boolean countdownEnabled) {
        super(context);
        this.countdownEnabled = countdownEnabled;
        setupListeners();
    }


    /*获取总长度*/
    public int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the parent's size for exact and at-most specs, and 0 for
        // unspecified, ignoring the video's aspect ratio. The cropping scale mode set on prepare
        // then fills that box.
        int measuredW = getDefaultSize(0, widthMeasureSpec);
        int measuredH = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(measuredW, measuredH);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        muted = mute;
        // The flag is stored even without a player, so playFrom can apply it after preparation.
        if (mediaPlayer != null) {
            if (countdownEnabled) {
                try {
                    if (mute) {
                        mediaPlayer.setVolume(0, 0);//设置静音
                    } else {
                        mediaPlayer.setVolume(1, 1);//取消静音
                    }
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
                if (listener != null) {
                    listener.onMuteChanged(mute);
                }
            }
        }
    }

    public void setVideo(String videoUrl) {
        CacheProxy proxy = CacheProxy.getInstance();
        // When CacheProxy has no instance, the URL is played directly.
        if (proxy != null) {
            videoUrl = proxy.getProxyUrl(videoUrl);
        }
        setVideoPath(videoUrl);
    }

    public static interface PlaybackListener {
        public void onDurationReady(int secondsInt);

        public void onProgress(int secondsRemain);

        public void onCompletion();

        public void onError(int what, String extra);

        public void onMuteChanged(boolean muted);
    }
}
