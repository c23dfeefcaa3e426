/*
 * Loads a URL into an ImageView through Glide with AdConfig's context, either untransformed or
 * center-cropped; exceptions while building the request are printed and swallowed.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zj.zjdsp.internal.config.AdConfig;

public class ImageLoader {
    public static void loadOriginal(ImageView imageView, String url) {
        try {
            Glide.with(AdConfig.getInstance().getContext()).load(url).dontTransform().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadCenterCrop(ImageView imageView, String url) {
        try {
            Glide.with(AdConfig.getInstance().getContext()).load(url).centerCrop().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
