/*
 * Builds a white banner holding an advert image, optionally followed by a bold title and a smaller
 * description, and tells an AdPresenter.Callback when its window becomes visible. The constructor
 * stores the advert and callback, reads the image position and ratio, sets the banner's own params
 * and ratio, then builds the content. That order matters because buildContent reads align and
 * ratio. Only the left position adds text; center and any other value show the image alone across
 * the full width.
 */
package com.zj.zjdsp.internal.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjdsp.internal.ad.AdPresenter;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ImageLoader;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.model.AdLayout;
import com.zj.zjdsp.internal.widget.BaseAdView;
import com.zj.zjdsp.internal.widget.RatioImageView;
import com.zj.zjdsp.internal.widget.SizeDatum;

/**
 * 标题广告视图
 */
@SuppressLint({"ViewConstructor"})
public class AdTitleView extends BaseAdView {

    // Used as the banner's own ratio in setupLayout, and passed as the default when the layout's
    // imageRatio is parsed.
    private static final float DEFAULT_RATIO = 6.4f; //默认图片比例

    private String align = AdLayout.ALIGN_CENTER;
    private float ratio;

    // May be null; onWindowVisibilityChanged checks it before each call.
    private final AdPresenter.Callback listener;
    private final Advert adInfo;

    public AdTitleView(Context context, Advert advert, AdPresenter.Callback listener) {
        super(context);
        this.adInfo = advert;
        this.listener = listener;
        bindData(advert);
        setupLayout();
        buildContent(context);
    }

    private void setupLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(layoutParams);
        setRatio(SizeDatum.DATUM_WIDTH, DEFAULT_RATIO, 1F);
        setBackgroundColor(Color.WHITE);
    }

    private void buildContent(Context context) {
        // Screen density is read from the default display's metrics and feeds the dp conversions
        // for the text column's padding.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        RatioImageView imageView = new RatioImageView(context);
        FrameLayout.LayoutParams imageParam = null;
        // A null align makes this switch throw NullPointerException from the constructor.
        switch (align) {
            case AdLayout.ALIGN_LEFT:
                // Left: the image wraps its width and fills the height, and setRatio below takes
                // the height as its datum.
                imageParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                imageParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case AdLayout.ALIGN_CENTER:
            default:
                //居中和默认效果一样

                imageParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        imageView.setLayoutParams(imageParam);
        imageView.setRatio(SizeDatum.DATUM_HEIGHT, ratio, 1F);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadCenterCrop(imageView, adInfo.image);

        linearLayout.addView(imageView);
        // The text column is built only for the left position. It is added after the image, so the
        // text sits to its right in the row.
        if (align.equals(AdLayout.ALIGN_LEFT)) {
            //在图片右侧放文字
            LinearLayout parent = new LinearLayout(context);
            FrameLayout.LayoutParams parentParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            parentParam.gravity = Gravity.START;
            parent.setLayoutParams(parentParam);
            parent.setOrientation(LinearLayout.VERTICAL);
            // 12dp padding at the sides and 8dp at top and bottom, converted with the density read
            // above.
            int paddingSide = (int) DensityUtil.dpToPx(density, 12);
            int paddingTopBottom = (int) DensityUtil.dpToPx(density, 8);
            parent.setPadding(paddingSide, paddingTopBottom, paddingSide, paddingTopBottom);
            linearLayout.addView(parent);

            LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParam.gravity = Gravity.START;
            // Weight 2 on the title, with the description unweighted, gives the title any spare
            // height in the column.
            titleParam.weight = 2;
            TextView textTitle = new TextView(context);
            textTitle.setLayoutParams(titleParam);
            textTitle.setTextColor(Color.BLACK);
            textTitle.setTypeface(Typeface.DEFAULT_BOLD);
            textTitle.setText(adInfo.title);
            textTitle.setTextSize(14);
            parent.addView(textTitle);

            // A null or empty description adds no view, leaving the title alone in the column.
            if (!TextUtils.isEmpty(adInfo.desc)) {
                LinearLayout.LayoutParams descParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                descParam.gravity = Gravity.START;
                TextView textDesc = new TextView(context);
                textDesc.setLayoutParams(descParam);
                textDesc.setTextColor(Color.BLACK);
                textDesc.setText(adInfo.desc);
                textDesc.setTextSize(10);
                parent.addView(textDesc);
            }
        }

        addView(linearLayout);
    }

    private void bindData(Advert adInfo) {
        AdLayout layout = adInfo.layout;
        align = layout.imageLocation;
        // The parsed value sets the image ratio, with DEFAULT_RATIO passed to parseRatio as the
        // default.
        this.ratio = AdLayout.parseRatio(layout.imageRatio, DEFAULT_RATIO);
    }

    // Calls onVisible each time the window reports VISIBLE, so repeated hide/show cycles call it
    // again each time.
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            if (listener != null) listener.onVisible();
        }
    }
}
