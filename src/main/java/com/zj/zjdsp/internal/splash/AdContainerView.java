/*
 * Builds a white, padded card that shows one advert as an image with an optional title and
 * description, an ad logo and a close button, and sends show, click, close and render-error events
 * to an AdListener. The constructor reads the advert's layout into an image position and two
 * ratios. renderAd then uses the position to pick a vertical or horizontal inner layout, which
 * builds every child view. Both inner layouts are inner classes, so their click handlers reach the
 * container's listener and can clear and hide the container itself. Events raised while no
 * listener is set are dropped, so set it before renderAd and before the card is shown.
 */
package com.zj.zjdsp.internal.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.ImageLoader;
import com.zj.zjdsp.internal.view2.AdLogoView;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.model.AdLayout;
import com.zj.zjdsp.internal.widget.BaseAdView;
import com.zj.zjdsp.internal.widget.RatioImageView;
import com.zj.zjdsp.internal.widget.SizeDatum;

/**
 * 广告模板外层容器
 */
@SuppressLint({"ViewConstructor"})
public class AdContainerView extends BaseAdView {

    // Fixed view tag put on every close button built by either inner layout.
    private static final String CLOSE_TAG = "ZJ_DSP_AD_VIEW_CLOSE";

    // Position of the image relative to the text, copied from the layout's imageLocation and
    // switched on in renderAd.
    private String align = AdLayout.ALIGN_CENTER;
    // Image ratio parsed from the layout's imageRatio, with 16f/9f passed to parseRatio as the
    // default.
    private float ratio; //图片比例
    // Ratio for the whole card, parsed from locationSize with 1.65198238f passed as the default,
    // and applied with DATUM_AUTO in setupView.
    private float autoRatio; //自动高度比例
    // May stay null; every call site checks for null before calling it.
    private AdListener listener;
    private Advert adInfo;

    // bindData must run before setupView because setupView reads autoRatio. No child views exist
    // until renderAd is called.
    public AdContainerView(Activity activity, Advert adInfo) {
        super(activity);
        bindData(adInfo);
        setupView();
    }

    private void setupView() {
        // These are LinearLayout params, so the centering gravity takes effect only when the
        // parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        setRatio(SizeDatum.DATUM_AUTO, this.autoRatio, 1F);
        setBackgroundColor(Color.WHITE);
        // 5dp padding on every side, converted to pixels and truncated to int.
        int padding = (int) DensityUtil.dpToPx(getContext(), 5);
        setPadding(padding, padding, padding, padding);
    }

    private void bindData(Advert adInfo) {
        this.adInfo = adInfo;
        AdLayout layout = adInfo.layout;
        // All three values are read from adInfo.layout, so a null layout throws inside the
        // constructor, outside renderAd's catch.
        autoRatio = AdLayout.parseRatio(layout.locationSize, 1.65198238f);
        align = layout.imageLocation;
        ratio = AdLayout.parseRatio(layout.imageRatio, 16f / 9f);
    }

    // Builds the inner layout chosen by align, binds it and attaches it. Any Throwable is reported
    // and turned into onRenderError with materialLoadError, so the caller never sees an exception.
    public void renderAd() {
        try {

            AdItemLayout item;

            // A null align makes this String switch throw NullPointerException, which reaches the
            // catch below like any other render failure.
            switch (align) {
                // Orientation values are not card positions, so they are thrown on purpose to
                // reach the error path.
                case AdLayout.ORIENTATION_PORTRAIT:
                case AdLayout.ORIENTATION_LANDSCAPE:
                    throw new IllegalArgumentException();
                // Left and right both become a horizontal row; the boolean says whether the image
                // is the first child.
                case AdLayout.ALIGN_LEFT:
                    item = new HorizontalAdLayout(getContext(), true);
                    break;
                case AdLayout.ALIGN_RIGHT:
                    item = new HorizontalAdLayout(getContext(), false);
                    break;
                // Top and bottom map to styles 1 and 2 of the vertical layout. Center and any
                // unrecognised value fall back to style 0, which shows the image only.
                case AdLayout.ALIGN_TOP:
                    item = new VerticalAdLayout(getContext(), 1);
                    break;
                case AdLayout.ALIGN_BOTTOM:
                    item = new VerticalAdLayout(getContext(), 2);
                    break;
                case AdLayout.ALIGN_CENTER:
                default:
                    item = new VerticalAdLayout(getContext(), 0);
                    break;

            }
            // bindItem creates every child before the item is attached, so a failure during
            // building leaves nothing added to the card.
            item.bindItem(adInfo, ratio);
            addView(item);

        } catch (Throwable th) {
            ErrorReporter.report(th);
            if (listener != null) {
                listener.onRenderError(AdErrors.materialLoadError);
            }
        }
    }

    // Fires onAdShow on every VISIBLE report for this view or an ancestor, so a card that is
    // hidden and shown again reports another show.
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (listener != null) {
                listener.onAdShow();
            }
        }
    }

    //设置主动回调监听器
    public void setInternalListener(AdListener listener) {
        this.listener = listener;
    }

    // Base for both inner layouts. It fills its parent and forwards clicks on the image and text
    // to the container's listener as onAdClick.
    public abstract class AdItemLayout extends LinearLayout implements OnClickListener {

        private AdItemLayout(Context context) {
            super(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onAdClick();
        }

        /**
         * Builds and adds every child view; renderAd calls it once with the ratio parsed from the
         * layout.
         */
        public abstract void bindItem(Advert adInfo, float ratio);

    }

    public class VerticalAdLayout extends AdItemLayout {

        /**
         * Picks the child order in bindItem. Any value other than 0 adds a title, plus a
         * description when one is present.
         */
        private final int style;//0=仅图片，1=图片在上，2=图片在下

        private VerticalAdLayout(Context context, int style) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            this.style = style;
        }

        /**
         * Child order by style, with the logo row always last: style 0 gives the image; style 1
         * gives image, title, desc; style 2 gives title, desc, image. Without a description the
         * desc entry drops out. centerView holds whichever view must be added just before the logo
         * row.
         */
        @Override
        public void bindItem(Advert ad, float ratio) {
            int smallMargin = (int) DensityUtil.dpToPx(getContext(), 2);
            int largeMargin = (int) DensityUtil.dpToPx(getContext(), 4);
            int closeSize = (int) DensityUtil.dpToPx(getContext(), 14);

            RatioImageView image = new RatioImageView(getContext());
            image.setRatio(SizeDatum.DATUM_HEIGHT, ratio, 1F);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadCenterCrop(image, ad.image);
            // Zero height with weight 1 lets the image take the vertical space left after the text
            // and logo rows.
            LayoutParams imageParam = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            imageParam.gravity = Gravity.CENTER;
            imageParam.weight = 1;
            image.setLayoutParams(imageParam);
            image.setOnClickListener(this);

            TextView textTitle = null;
            TextView textDesc = null;

            // 最后添加的视图
            View centerView = image;

            if (this.style != 0) {

                textTitle = new TextView(getContext());
                LayoutParams titleParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                titleParam.setMargins(0, largeMargin, 0, smallMargin);
                textTitle.setLayoutParams(titleParam);
                textTitle.setGravity(Gravity.CENTER_VERTICAL);
                textTitle.setMaxLines(2);
                textTitle.setTextSize(14);
                textTitle.setTextColor(Color.parseColor("#FF333333"));
                textTitle.setTypeface(Typeface.DEFAULT_BOLD);
                textTitle.setText(ad.title);
                textTitle.setOnClickListener(this);

                // For style 1 the image goes in first here. For style 2 the title goes in first
                // and the image stays in centerView for the end.
                addView(this.style == 1 ? centerView : textTitle);

                // TextUtils.isEmpty treats null and "" alike, so neither one creates a description
                // view.
                if (!TextUtils.isEmpty(ad.desc)) {
                    textDesc = new TextView(getContext());
                    LayoutParams descParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    descParam.setMargins(0, smallMargin, 0, largeMargin);
                    textDesc.setLayoutParams(descParam);
                    textDesc.setGravity(Gravity.CENTER_VERTICAL);
                    textDesc.setMaxLines(1);
                    textDesc.setTextSize(12);
                    textDesc.setTextColor(Color.parseColor("#FF666666"));
                    textDesc.setText(ad.desc);
                    textDesc.setOnClickListener(this);
                    addView(this.style != 1 ? textDesc : textTitle);
                    if (this.style == 1) {
                        centerView = textDesc;
                    }
                } else if (this.style == 1) {
                    centerView = textTitle;
                }

            }
            // Adds the view kept for last: the image for styles 0 and 2, or the lowest text view
            // for style 1.
            addView(centerView);


            // Bottom row with the ad logo pinned to the start and the close button to the end,
            // both vertically centered.
            FrameLayout logoGroup = new FrameLayout(getContext());
            LayoutParams logoGroupParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            logoGroupParam.setMargins(0, smallMargin, 0, 0);
            logoGroup.setLayoutParams(logoGroupParam);

            FrameLayout adLogoView = new AdLogoView(getContext());
            FrameLayout.LayoutParams logoParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            logoParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            adLogoView.setLayoutParams(logoParam);
            logoGroup.addView(adLogoView);

            ImageView close = new ImageView(getContext());
            // 14dp square with 2dp padding on each side, leaving about 10dp for the icon.
            FrameLayout.LayoutParams closeParam = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParam.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            close.setPadding(smallMargin, smallMargin, smallMargin, smallMargin);
            close.setLayoutParams(closeParam);
            close.setImageResource(R.drawable.zj_close_circle_icon_dark);
            close.setTag(CLOSE_TAG);
            // Closing removes every child of the outer card and sets it GONE so it takes no space.
            // onAdClose follows only if a listener is set.
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdContainerView.this.removeAllViews();
                    AdContainerView.this.setVisibility(GONE);
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
            logoGroup.addView(close);

            addView(logoGroup);

        }
    }

    // Row with the image and a text column side by side. The column stacks title, optional
    // description and the logo/close row.
    public class HorizontalAdLayout extends AdItemLayout {

        private final boolean imageLeft;

        private HorizontalAdLayout(Context context, boolean imageLeft) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            this.imageLeft = imageLeft;
        }

        @Override
        public void bindItem(Advert ad, float ratio) {
            int padding = (int) DensityUtil.dpToPx(getContext(), 2);
            int margin = (int) DensityUtil.dpToPx(getContext(), 3);
            int descMarginTop = (int) DensityUtil.dpToPx(getContext(), 4);
            int closeSize = (int) DensityUtil.dpToPx(getContext(), 14);

            RatioImageView image = new RatioImageView(getContext());
            image.setRatio(SizeDatum.DATUM_HEIGHT, ratio, 1F);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadCenterCrop(image, ad.image);
            // Width 0 with weight 2, against the text column's weight 3, splits the width left
            // after the 3dp margins 2:3. On 500px that is 200px for the image and 300px for the
            // text.
            LayoutParams imageParam = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            imageParam.gravity = Gravity.CENTER;
            imageParam.weight = 2;
            imageParam.setMargins(0, 0, margin, 0);
            image.setLayoutParams(imageParam);
            image.setOnClickListener(this);


            LinearLayout textLayout = new LinearLayout(getContext());
            LayoutParams textParam = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            textParam.weight = 3;
            textParam.setMargins(margin, 0, 0, 0);
            textLayout.setLayoutParams(textParam);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            textLayout.setPadding(padding, padding, padding, padding);

            LinearLayout textGroup = new LinearLayout(getContext());
            // Zero height with weight 1 gives the title and description all space above the logo
            // row, which pushes that row to the bottom of the column.
            LayoutParams textGroupParam = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            textGroupParam.weight = 1;
            textGroup.setLayoutParams(textGroupParam);
            textGroup.setOrientation(LinearLayout.VERTICAL);

            TextView textTitle = new TextView(getContext());
            LayoutParams titleParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textTitle.setLayoutParams(titleParam);
            textTitle.setGravity(Gravity.CENTER_VERTICAL);
            textTitle.setMaxLines(2);
            textTitle.setTextSize(14);
            textTitle.setTextColor(Color.parseColor("#FF333333"));
            textTitle.setTypeface(Typeface.DEFAULT_BOLD);
            textTitle.setText(ad.title);
            textTitle.setOnClickListener(this);
            textGroup.addView(textTitle);


            TextView textDesc = null;
            // No view is created for a null or empty description; the title then stands alone in
            // the group.
            if (!TextUtils.isEmpty(ad.desc)) {
                textDesc = new TextView(getContext());
                LayoutParams descParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                descParam.setMargins(0, descMarginTop, 0, 0);
                textDesc.setLayoutParams(descParam);
                textDesc.setGravity(Gravity.CENTER_VERTICAL);
                textDesc.setMaxLines(1);
                textDesc.setTextSize(12);
                textDesc.setTextColor(Color.parseColor("#FF666666"));
                textDesc.setText(ad.desc);
                textDesc.setOnClickListener(this);
                textGroup.addView(textDesc);
            }

            // Same logo-and-close row as the vertical layout, with 2dp spacing.
            FrameLayout logoGroup = new FrameLayout(getContext());
            LayoutParams logoGroupParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            logoGroupParam.setMargins(0, padding, 0, 0);
            logoGroup.setLayoutParams(logoGroupParam);

            FrameLayout adLogoView = new AdLogoView(getContext());
            FrameLayout.LayoutParams logoParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            logoParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            adLogoView.setLayoutParams(logoParam);
            logoGroup.addView(adLogoView);

            ImageView close = new ImageView(getContext());
            FrameLayout.LayoutParams closeParam = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParam.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            close.setPadding(padding, padding, padding, padding);
            close.setLayoutParams(closeParam);
            close.setImageResource(R.drawable.zj_close_circle_icon_dark);
            close.setTag(CLOSE_TAG);
            // Works like the vertical layout's close: it clears and hides the whole card, then
            // calls onAdClose.
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdContainerView.this.removeAllViews();
                    AdContainerView.this.setVisibility(GONE);
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
            logoGroup.addView(close);

            textLayout.addView(textGroup);
            textLayout.addView(logoGroup);
            // imageLeft decides which child takes the first slot in the row; the other child takes
            // the second.
            addView(this.imageLeft ? image : textLayout);
            addView(this.imageLeft ? textLayout : image);

        }

    }

    //自定义回调监听
    public interface AdListener {

        //广告曝光
        void onAdShow();

        //物料渲染失败
        void onRenderError(ZjDspAdError error);

        //关闭按钮点击
        void onAdClose();

        //广告点击
        void onAdClick();

        //广告加载错误
        void onLoadError(ZjDspAdError error);

    }


}
