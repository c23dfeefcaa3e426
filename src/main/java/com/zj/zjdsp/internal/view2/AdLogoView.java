/*
 * Draws the small ad badge used by the card layouts: a logo icon at the left, a fixed text label
 * beside it, and a filled rounded-rectangle background behind both. The background colour is
 * chosen at construction, and the one-argument constructor supplies a default. The constructor
 * sets default layout params and then adds the children. The background drawable itself is built
 * in onLayout, so it exists only after the first layout pass.
 */
package com.zj.zjdsp.internal.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;

public class AdLogoView extends FrameLayout {
    private final String backgroundColor;
    private ShapeDrawable background;

    public AdLogoView(Context context) {
        this(context, "#90CCCCCC");
    }

    public AdLogoView(Context context, String backgroundColor) {
        super(context);
        this.backgroundColor = backgroundColor;
        initLayout(context);
        addChildViews(context);
    }

    /**
     * These params are only a default; the card layouts replace them with setLayoutParams right
     * after construction.
     */
    private void initLayout(Context context) {
        int unit2 = (int) DensityUtil.dpToPx(context, 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(unit2, unit2, unit2, unit2);
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);
    }

    private void addChildViews(Context context) {
        int unit10 = (int) DensityUtil.dpToPx(context, 10);
        int unit12 = (int) DensityUtil.dpToPx(context, 12);

        ImageView logoImage = new ImageView(context);
        // The icon is 10 square, and the text's left margin of 12 starts it 2 past the icon's
        // right edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(unit10, unit10);
        params.gravity = Gravity.CENTER_VERTICAL;
        logoImage.setLayoutParams(params);
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        logoImage.setImageResource(R.drawable.zj_ad_logo_reward_full_);
        addView(logoImage);

        TextView textView = new TextView(context);
        // The label's box is 10 high like the icon, with its text centred inside it.
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, unit10);
        params.setMargins(unit12, 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#FF999999"));
        textView.setTextSize(8);
        textView.setGravity(Gravity.CENTER);
        textView.setText("广告");
        addView(textView);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds the background on the first layout and whenever the bounds change. The corner
        // radius of 4 is in raw pixels, not passed through DensityUtil. backgroundColor must be a
        // string that Color.parseColor accepts, or this pass throws IllegalArgumentException.
        if (background == null || changed) {
            float unit4 = 4;
            float[] outerRadii = {unit4, unit4, unit4, unit4, unit4, unit4, unit4, unit4};
            RectF rectF = new RectF(0, 0, 0, 20);
            RoundRectShape roundRectShape = new RoundRectShape(outerRadii, rectF, null);
            background = new ShapeDrawable(roundRectShape);
            background.getPaint().setColor(Color.parseColor(backgroundColor));
            background.getPaint().setStyle(Paint.Style.FILL);
            Rect padding = new Rect(0, 0, 0, 0);
            background.setPadding(padding);
            setBackground(background);
        }
    }
}
