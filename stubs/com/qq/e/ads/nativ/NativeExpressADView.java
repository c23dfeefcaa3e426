// Stand-in for the GDT ad SDK's express ad view: a plain ad line and a close button.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdService;

/**
 * render() answers onRenderSuccess and then onADExposure; a tap on the ad is onADClicked and a
 * tap on 关闭 is onADClosed.
 */
public class NativeExpressADView extends LinearLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, int height, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView ad = AdService.adView(context, posId);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close);
    }

    /**
     * Render never fails here, unlike the real SDK, which can call onRenderFail.
     */
    public void render() {
        AdService.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
