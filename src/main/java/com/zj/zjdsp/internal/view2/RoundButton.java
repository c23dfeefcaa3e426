/*
 * Draws a button background in code as a filled rounded rectangle whose corner radius is half the
 * button's height. It uses the custom fill colour once one has been accepted, and the default
 * otherwise. The drawable is built in onLayout; setFillColor clears it and requests layout so the
 * next pass builds it again.
 */
package com.zj.zjdsp.internal.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with a filled, fully rounded background
 */
public class RoundButton extends AppCompatButton {
    public String defaultFillColor = "#90CCCCCC";
    public String customFillColor;

    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * customFillColor wins whenever it is non-null. Both fields are public, and setting them
     * directly skips the parse check and takes effect only on a later rebuild.
     */
    public String getFillColor() {
        if (customFillColor != null) {
            return customFillColor;
        }
        return defaultFillColor;
    }

    public ShapeDrawable cornerBackground;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cornerBackground == null || changed) {
            // With a height of 40 the radius is 20, so the short ends become full semicircles.
            float roundRadius = getHeight() / 2f;
            float[] outerRadii = {roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
            RectF rectF = new RectF(0, 0, 0, 0);
            RoundRectShape roundRectShape = new RoundRectShape(outerRadii, rectF, null);
            cornerBackground = new ShapeDrawable(roundRectShape);
            cornerBackground.getPaint().setColor(Color.parseColor(getFillColor()));
            cornerBackground.getPaint().setStyle(Paint.Style.FILL);
            Rect padding = new Rect(0, 0, 0, 0);
            cornerBackground.setPadding(padding);
            setBackgroundDrawable(cornerBackground);
        }
    }

    public void setFillColor(String argbColor) {
        try {
            // only accept colors that parse
            Color.parseColor(argbColor);
            this.customFillColor = argbColor;
            // A button already laid out builds its background again in the new colour.
            cornerBackground = null;
            requestLayout();
        } catch (Throwable ignored) {
        }
    }
}
