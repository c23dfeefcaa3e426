/*
 * Holds an advert's layout hints, read from its JSON layout object, together with alignment and
 * orientation constants and a helper that turns a ratio string into a width-to-height float.
 */
package com.zj.zjdsp.internal.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AdLayout implements Serializable {
    public static final String ALIGN_RIGHT = "right";
    public static final String ALIGN_LEFT = "left";
    public static final String ALIGN_TOP = "top";
    public static final String ALIGN_CENTER = "center";
    public static final String ALIGN_BOTTOM = "bottom";
    public static final String ORIENTATION_PORTRAIT = "portrait";
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    public String imageRatio;
    public String imageLocation;
    public String imageSize;
    public String locationSize;

    /**
     * With a null object every field stays null; with a missing key optString gives an empty
     * string instead.
     */
    public AdLayout(JSONObject json) {
        if (json != null) {
            imageLocation = json.optString("image_location");
            imageRatio = json.optString("image_ratio");
            imageSize = json.optString("image_size");
            locationSize = json.optString("location_size");
        }
    }

    /**
     * Splits on the letter x, so "16x9" gives 16/9, about 1.78. A null string, a missing part or a
     * non-number throws and yields def, while "16x0" gives infinity because float division does
     * not throw.
     */
    public static float parseRatio(String ratio, float def) {
        try {
            String[] ratios = ratio.split("x");
            float w = Float.parseFloat(ratios[0]);
            float h = Float.parseFloat(ratios[1]);
            return w / h;
        } catch (Throwable ignore) {
        }
        return def;
    }
}
