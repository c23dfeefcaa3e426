/*
 * Converts between density-independent pixels and physical pixels, using either a density the
 * caller passes or the density read from the default display's metrics. Every variant treats a
 * density of zero or below as 1, so the value passes through unscaled instead of being zeroed or
 * divided by zero.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DensityUtil {
    /**
     * convert dp to its equivalent px value
     */
    public static float dpToPx(float currentDensity, float dp) {
        if (currentDensity <= 0) {
            currentDensity = 1f;
        }
        // Adds 0.5 so that a caller's int cast rounds to the nearest pixel instead of truncating:
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5 rather than 4.
        return dp * currentDensity + 0.5f;
    }

    /**
     * convert dp to its equivalent px value
     */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        float currentDensity = dm.density;
        if (currentDensity <= 0) {
            currentDensity = 1f;
        }
        return dp * currentDensity + 0.5f;
    }

    public static int dipToPx(Context context, float dp) {
        // The cast truncates the half-offset float from dpToPx, which rounds to the nearest pixel.
        return (int) dpToPx(context, dp);
    }

    /**
     * convert px to its equivalent dp value
     */
    public static int pxToDp(float currentDensity, float px) {
        if (currentDensity <= 0) {
            currentDensity = 1f;
        }
        // Rounds to the nearest dp: 5px at density 2 gives 2.5 + 0.5 = 3.0, which casts to 3.
        return (int) (px / currentDensity + 0.5f);
    }

    /**
     * convert px to its equivalent dp value
     */
    public static int pxToDp(Context context, float px) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        float currentDensity = dm.density;
        if (currentDensity <= 0) {
            currentDensity = 1f;
        }
        return (int) (px / currentDensity + 0.5f);
    }
}
