package com.zj.zjdsp.internal.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame that sizes itself by a width to height ratio.
 */
public class BaseAdView extends FrameLayout {
    private SizeDatum datum = SizeDatum.DATUM_AUTO;
    private float ratio;
    private float k = 1F;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setRatio(SizeDatum datum, float ratio, float k) {
        this.datum = datum;
        this.ratio = ratio;
        this.k = k;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = datum.measure(ratio, k, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
