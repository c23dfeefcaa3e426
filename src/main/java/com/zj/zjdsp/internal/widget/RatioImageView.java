package com.zj.zjdsp.internal.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

/**
 * Image view that sizes itself by a width to height ratio.
 */
@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView {
    private SizeDatum datum = SizeDatum.DATUM_AUTO;
    private float ratio;
    private float k = 1F;

    public RatioImageView(Context context) {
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
