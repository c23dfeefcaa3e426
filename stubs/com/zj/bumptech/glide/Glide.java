// Stand-in for the shaded copy of Glide the DSP SDK names: hands on to the real Glide.
package com.zj.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class Glide {
    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
