/*
 * Formats a score string so the part before the decimal point draws at 1.4 times the normal text
 * size.
 */
package com.ys.resemble.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class DeviceKeyUtils {

    /**
     * A score such as "8.6" with its whole part drawn larger.
     */
    public static SpannableString formatScore(String score) {
        SpannableString text = new SpannableString(score);
        int dot = score.indexOf('.');
        // With no dot the whole string is enlarged: "8.6" spans 0–1, "10" spans 0–2.
        text.setSpan(new RelativeSizeSpan(1.4f), 0, dot < 0 ? score.length() : dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
