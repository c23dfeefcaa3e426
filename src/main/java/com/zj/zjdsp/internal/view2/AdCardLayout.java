/*
 * Builds a horizontal ad strip in code. The cover image sits at the left edge, centred vertically,
 * and the title and description are placed beside it by fixed left and top margins. The
 * call-to-action button is centred vertically at the right edge, and the ad badge sits in the
 * bottom-right corner. All children are created in the constructor; setData then fills them from
 * an Advert, and getCtaBtn exposes the button for click handling.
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
public class AdCardLayout extends FrameLayout {
    private TextView titleView;
    private ImageView imageView;
    private TextView descView;
    private OrangeCtaButton ctaButton;

    public AdCardLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // unit20, unit30, unit50, unit80 and unit200 are multiples of the already truncated
        // unit10, so they can differ by a few pixels from direct conversions of those dp values.
        int unit6 = (int) DensityUtil.dpToPx(context, 6);
        int unit8 = (int) DensityUtil.dpToPx(context, 8);

        int unit10 = (int) DensityUtil.dpToPx(context, 10);
        int unit16 = (int) DensityUtil.dpToPx(context, 16);
        int unit20 = unit10 * 2;
        int unit30 = unit10 * 3;
        int unit32 = (int) DensityUtil.dpToPx(context, 32);
        int unit50 = unit10 * 5;
        int unit66 = (int) DensityUtil.dpToPx(context, 66);
        int unit80 = unit10 * 8;
        int unit200 = unit10 * 20;

        // 封面图
        imageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(unit50, unit50);
        params.setMargins(unit8, unit8, unit8, unit8);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);

        // title
        titleView = new TextView(context);
        titleView.setMaxWidth(unit200);
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, unit20);
        // The left margin of 66 equals the image's 8 margin plus its 50 width plus its 8 margin,
        // so the text starts just after the image. The right margin of 80 matches the button's
        // width, and the 200 maximum width caps long titles before they are ellipsized.
        params.setMargins(unit66, unit6, unit80, 0);
        titleView.setLayoutParams(params);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(14);
        addView(titleView);

        // desc
        descView = new TextView(context);
        descView.setMaxWidth(unit200);
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, unit16);
        // The description starts at 32, just under the title, which spans 6 to 26.
        params.setMargins(unit66, unit32, unit80, 0);
        descView.setLayoutParams(params);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setMaxLines(2);
        descView.setTextColor(Color.parseColor("#FF666666"));
        descView.setTextSize(12);
        addView(descView);

        // button
        ctaButton = new OrangeCtaButton(context);
        params = new FrameLayout.LayoutParams(unit80, unit30);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.setMargins(0, 0, unit8, 0);
        // On its first layout RoundButton installs its own rounded drawable, which takes the place
        // of this resource background.
        ctaButton.setBackgroundResource(R.drawable.ad_ll_shape);
        ctaButton.setLayoutParams(params);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(12);
        addView(ctaButton);

        // logo
        AdLogoView logoView = new AdLogoView(context, "#FFFFFFFF");
        params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMargins(0, 0, unit8, unit8);
        logoView.setLayoutParams(params);
        addView(logoView);
    }

    public Button getCtaBtn() {
        return ctaButton;
    }

    /**
     * advert must not be null. The button label is fixed text, and the image is loaded from
     * advert.logo through ImageLoader.
     */
    public void setData(Advert advert) {
        titleView.setText(advert.title);
        descView.setText(advert.desc);
        ctaButton.setText("查看详情");
        ImageLoader.loadCenterCrop(imageView, advert.logo);
    }
}
