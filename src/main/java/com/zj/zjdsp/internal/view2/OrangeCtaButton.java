/*
 * A RoundButton whose three constructors all set the same fixed fill colour, so buttons created in
 * code or inflated from XML look alike.
 */
package com.zj.zjdsp.internal.view2;

import android.content.Context;
import android.util.AttributeSet;

public class OrangeCtaButton extends RoundButton {
    public OrangeCtaButton(Context context) {
        super(context);
        setFillColor("#99FAA810");
    }

    public OrangeCtaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillColor("#99FAA810");
    }

    public OrangeCtaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillColor("#99FAA810");
    }
}
