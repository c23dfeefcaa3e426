/*
 * Builds a frame that shows an advert image sized to a fraction of the screen width, with a close
 * button at the top end and an ad logo at the bottom end drawn over it. The constructor reads
 * orientation and ratio from the advert's layout before building the children, because both the
 * width and the ratio depend on them. No click handling is set up here; callers reach the close
 * button and the image through the getters.
 */
package com.zj.zjdsp.internal.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ImageLoader;
import com.zj.zjdsp.internal.view2.AdLogoView;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.model.AdLayout;
import com.zj.zjdsp.internal.widget.RatioImageView;
import com.zj.zjdsp.internal.widget.SizeDatum;

/**
 * 图片广告视图
 */
@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class AdImageView extends FrameLayout {

    // Chooses the image width in buildContent; bindData overwrites it with the layout's
    // imageLocation.
    private String orientation = AdLayout.ORIENTATION_LANDSCAPE;
    private float ratio;
    private final Advert adInfo;

    private ImageView closeBtn;
    private RatioImageView image;

    public AdImageView(Context context, Advert adInfo) {
        super(context);
        this.adInfo = adInfo;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        bindData(adInfo);
        buildContent(context);
    }

    private void buildContent(Context context) {
        int imageClosePadding = (int) DensityUtil.dpToPx(context, 4);

        //设置图片
        image = new RatioImageView(context);
        int imageWidth;
        // Portrait takes 95% of the screen width; landscape and unrecognised values take 80%. On a
        // 1080px-wide screen that is 1026px or 864px. A null orientation throws
        // NullPointerException out of the constructor.
        switch (orientation) {
            case AdLayout.ORIENTATION_PORTRAIT:
                imageWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95f);
                break;
            case AdLayout.ORIENTATION_LANDSCAPE:
            default:
                imageWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        }
        // Only the width is fixed here. The height wraps, and setRatio uses the width as its
        // datum.
        image.setLayoutParams(new LayoutParams(imageWidth, LayoutParams.WRAP_CONTENT));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setRatio(SizeDatum.DATUM_WIDTH, this.ratio, 1F);
        ImageLoader.loadOriginal(image, adInfo.image);
        addView(image);

        //设置关闭按钮
        int closeSize = (int) DensityUtil.dpToPx(context, 22);
        // Frame children stack in the order they are added, so the close button and the logo added
        // after the image draw on top of it.
        closeBtn = new ImageView(context);
        LayoutParams closeParam = new LayoutParams(closeSize, closeSize);
        closeParam.gravity = Gravity.END;
        closeParam.setMargins(0, imageClosePadding, imageClosePadding, 0);
        closeBtn.setLayoutParams(closeParam);
        closeBtn.setImageResource(R.drawable.zj_close_circle_icon);
        closeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(closeBtn);

        //logo
        FrameLayout adLogoView = new AdLogoView(context);
        LayoutParams logoParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParam.gravity = Gravity.END | Gravity.BOTTOM;
        adLogoView.setLayoutParams(logoParam);
        addView(adLogoView);
    }

    private void bindData(Advert adInfo) {
        AdLayout layout = adInfo.layout;
        orientation = layout.imageLocation;
        ratio = AdLayout.parseRatio(layout.imageRatio, 16f / 9f);
    }

    public ImageView getCloseBtn() {
        return closeBtn;
    }

    public ImageView getImage() {
        return image;
    }
}
