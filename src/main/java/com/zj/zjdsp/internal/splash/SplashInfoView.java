/*
 * Builds a transparent full-screen splash overlay: a centre-cropped main image, a top-right skip
 * label, a bottom info bar with fixed text and an ad logo in the bottom-right corner. The owner
 * fills the image and skip label through the getters. Each child is created in its own try block,
 * so a failure is reported, the remaining children are still added, and the getter for the failed
 * one returns null. Whenever a visibility change reports VISIBLE, the exposure callback's
 * onVisible runs.
 */
package com.zj.zjdsp.internal.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.internal.activitytracker.DensityUtil;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.ad.AdPresenter;
import com.zj.zjdsp.internal.view2.AdLogoView;

public class SplashInfoView extends FrameLayout {
    private final AdPresenter.Callback exposureCallback;
    private TextView skipBtn; // 跳过按钮
    private ImageView mainImage; // 开屏主图
    private TextView infoText;

    public SplashInfoView(Context context, AdPresenter.Callback exposureCallback) {
        super(context);
        this.exposureCallback = exposureCallback;

        // Root background and params are set before the children are added.
        setupLayout();
        initViews(context);
    }

    private void initViews(Context context) {
        // 10dp and 22dp are converted from the context, and the other sizes are multiples of the
        // truncated 10dp value.
        final int _10dp = (int) DensityUtil.dpToPx(context, 10);
        final int _20dp = _10dp * 2;
        final int _30dp = _10dp * 3;
        final int _22dp = (int) DensityUtil.dpToPx(context, 22);
        final int _50dp = _10dp * 5;
        final int _70dp = _10dp * 7;
        final int _100dp = _10dp * 10;

        // ----------------------- 主图 -----------------------
        try {
            mainImage = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mainImage.setLayoutParams(lp);
            mainImage.setScaleType(ScaleType.CENTER_CROP);
            mainImage.setBackgroundColor(Color.TRANSPARENT);
            addView(mainImage);
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
        // ----------------------- 跳过按钮 -----------------------
        try {
            skipBtn = new TextView(context);
            // A 70 by 22 dp pill, 30dp below the top and 20dp in from the end edge.
            LayoutParams btnLp = new LayoutParams(_70dp, _22dp);
            btnLp.gravity = Gravity.END;
            btnLp.setMargins(0, _30dp, _20dp, 0);
            skipBtn.setLayoutParams(btnLp);
            skipBtn.setBackgroundResource(R.drawable.zj_skip_bg_circle);
            skipBtn.setTextColor(Color.WHITE);
            skipBtn.setTextSize(12);
            skipBtn.setGravity(Gravity.CENTER);
            addView(skipBtn);
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
        // ----------------------- 描述 -----------------------
        try {
            infoText = new TextView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, _50dp);
            // Centres the bar 100dp above the bottom.
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.setMargins(_20dp, 0, _20dp, _100dp);
            infoText.setLayoutParams(lp);
            infoText.setBackgroundResource(R.drawable.zj_skip_bg_circle);
            infoText.setTextColor(Color.WHITE);
            infoText.setTextSize(14);
            infoText.setGravity(Gravity.CENTER);

            // Fixed text, independent of the advert's data.
            infoText.setText("点击跳转到详情页或第三方应用");

            addView(infoText);
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
        // ----------------------- 广告标识 -----------------------
        try {
            FrameLayout logoLayout = new AdLogoView(context);
            LayoutParams tagLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagLp.gravity = Gravity.BOTTOM | Gravity.END;
            // Sits 10dp in from the bottom and end edges, below the 100dp offset of the info bar.
            tagLp.setMargins(0, 0, _10dp, _10dp);
            logoLayout.setLayoutParams(tagLp);
            addView(logoLayout);
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
    }

    private void setupLayout() {
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    /**
     * Detaches every child, but the fields still point to them, so the getters keep returning the
     * detached views.
     */
    public void removeContent() {
        removeAllViews();
    }

    public TextView getInfo() {
        return infoText;
    }

    public ImageView getMainImg() {
        return mainImage;
    }

    public TextView getSkipBtn() {
        return skipBtn;
    }

    /**
     * changedView may be this view or one of its ancestors, so onVisible can run more than once; a
     * null callback is allowed and simply skipped.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (exposureCallback != null) {
                exposureCallback.onVisible();
            }
        }
    }
}
