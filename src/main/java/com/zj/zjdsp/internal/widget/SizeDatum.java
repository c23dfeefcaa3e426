package com.zj.zjdsp.internal.widget;

import android.view.View;
import android.view.View.MeasureSpec;

/**
 * Which side of a ratio-sized view is given: the other side follows from ratio = width / height.
 * DATUM_AUTO takes the width when it is fixed, else the height.
 */
public enum SizeDatum {
    DATUM_AUTO, DATUM_WIDTH, DATUM_HEIGHT;

    /**
     * Returns the width and height measure specs to use; the derived side is ratio times scale
     * and still respects its own spec.
     */
    public int[] measure(float ratio, float scale, int widthSpec, int heightSpec) {
        // A zero or negative ratio means none is set, so both specs pass through unchanged.
        if (ratio <= 0) {
            return new int[]{widthSpec, heightSpec};
        }
        boolean byWidth = this == DATUM_WIDTH
                || (this == DATUM_AUTO && MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY);
        boolean byHeight = this == DATUM_HEIGHT
                || (this == DATUM_AUTO && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY);
        // Width wins when both sides qualify, for example DATUM_AUTO with both specs EXACTLY.
        if (byWidth) {
            // Example: width 1080, ratio 16/9 (about 1.78) and scale 1 give height 607, which
            // resolveSize then caps to an AT_MOST height.
            int height = View.resolveSize((int) (MeasureSpec.getSize(widthSpec) / ratio * scale), heightSpec);
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (byHeight) {
            // Example: height 400, ratio 1.5 and scale 2 give width 1200 before resolveSize
            // applies the width spec.
            int width = View.resolveSize((int) (MeasureSpec.getSize(heightSpec) * ratio * scale), widthSpec);
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        return new int[]{widthSpec, heightSpec};
    }
}
