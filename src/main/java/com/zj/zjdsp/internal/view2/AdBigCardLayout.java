/*
 * Builds a vertical ad card in code, stacking its children by fixed top margins inside a
 * FrameLayout rather than by a linear flow. The cover image is centred at the top, followed by the
 * title, the description and the call-to-action button, with the ad badge pinned to the
 * bottom-left corner. The constructor creates every child, so setData can fill the texts and start
 * the image load at any time afterwards. getCtaBtn hands out the button so callers can attach
 * click handling.
 */
package com.zj.zjdsp.internal.view2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ImageLoader;
import com.zj.zjdsp.internal.model.Advert;

/**
 * For cover image, title, desc and cta button
 */
public class AdBigCardLayout extends FrameLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private OrangeCtaButton ctaButton;

    public AdBigCardLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // These are pixel sizes for the layout params. The multiples of unit10 reuse its truncated
        // value: if 10 dp came out as 27.5 px, unit10 would be 27 and unit50 would be 135, not a
        // separate conversion of 50 dp.
        int unit8 = (int) DensityUtil.dpToPx(context, 8);
        int unit10 = (int) DensityUtil.dpToPx(context, 10);
        int unit20 = unit10 * 2;
        int unit27 = (int) DensityUtil.dpToPx(context, 27);
        int unit40 = unit10 * 4;
        int unit50 = unit10 * 5;
        int unit96 = (int) DensityUtil.dpToPx(context, 96);
        int unit138 = (int) DensityUtil.dpToPx(context, 138);
        int unit195 = (int) DensityUtil.dpToPx(context, 195);

        // 封面图
        imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(unit50, unit50);
        params.setMargins(unit8, unit8, unit8, unit8);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);

        // title
        titleView = new TextView(context);
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, unit27);
        // The top margins place each row below the one above it. The image spans 8 to 58, the
        // title 96 to 123, the description starts at 138 and the button at 195. Changing one
        // height means shifting every margin below it.
        params.setMargins(0, unit96, 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(params);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(20);
        addView(titleView);

        // desc
        descView = new TextView(context);
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, unit27);
        params.setMargins(0, unit138, 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        descView.setLayoutParams(params);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setMaxLines(2);
        descView.setTextColor(Color.parseColor("#FF333333"));
        descView.setTextSize(14);
        addView(descView);

        // button
        ctaButton = new OrangeCtaButton(context);
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, unit40);
        params.setMargins(unit20, unit195, unit20, unit20);
        // RoundButton installs its own rounded drawable on its first layout pass, and that
        // drawable takes the place of this resource background.
        ctaButton.setBackgroundResource(R.drawable.ad_ll_shape);
        ctaButton.setLayoutParams(params);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(16);
        addView(ctaButton);

        // logo
        AdLogoView logoView = new AdLogoView(context, "#BBFFFFFF");
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(unit8, 0, 0, unit8);
        logoView.setLayoutParams(params);
        addView(logoView);
    }

    public Button getCtaBtn() {
        return ctaButton;
    }

    /**
     * Throws a NullPointerException when advert is null. The button label is fixed text, and the
     * image is loaded from advert.logo through ImageLoader.
     */
    public void setData(Advert advert) {
        titleView.setText(advert.title);
        descView.setText(advert.desc);
        ctaButton.setText("查看详情");
        ImageLoader.loadCenterCrop(imageView, advert.logo);
    }
}
