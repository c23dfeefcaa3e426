// Stand-in for the GDT ad SDK's ad service: answers on the main thread, with no network.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A position id that starts with "fail" gets no fill (error 5004); any other id gets an ad.
 */
public final class AdService {
    public static final int NO_FILL = 5004;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdService() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    /** The no-fill error for the id, or null when the id gets an ad. */
    public static AdError noFill(String posId) {
        return posId != null && posId.startsWith("fail") ? new AdError(NO_FILL, "no ad for " + posId) : null;
    }

    /** The plain view that stands for the ad. */
    public static TextView adView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("AD " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
