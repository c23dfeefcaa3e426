/*
 * Frame layout whose measured size follows a ratio. setRatio stores the side to keep, the ratio
 * and a scale. onMeasure lets SizeDatum rewrite both specs before the frame measures itself and
 * its children.
 */
package com.zj.zjdsp.internal.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame that sizes itself by a width to height ratio.
 */
public class BaseAdView extends FrameLayout {
    private SizeDatum datum = SizeDatum.DATUM_AUTO;
    private float ratio;
    private float scale = 1F;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setRatio(SizeDatum datum, float ratio, float scale) {
        this.datum = datum;
        this.ratio = ratio;
        this.scale = scale;
        // A new ratio changes the size only at the next measure pass, so one is requested here.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = datum.measure(ratio, scale, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
