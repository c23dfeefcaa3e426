// Stand-in for one GDT self-render ad: binding puts a plain ad line in the container.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdService;

import java.util.List;

/**
 * Once bound, the ad is exposed; a tap on the ad line is onADClicked.
 */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    /**
     * clickViews are ignored here; the real SDK makes those views the clickable ones.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        View ad = AdService.adView(context, posId);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        container.addView(ad);
        AdService.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** Plays the ad's video in the media view: ready, start, then completed. */
    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        AdService.post(() -> {
            listener.onVideoReady();
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }
}
