/*
 * Banner handle returned by AdApi.banner. loadAd takes a seconds count, a target container, a size
 * and layout parameters.
 */
package com.zj.zjsdk.api.i;

import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSize;

public interface IBanner {
    void loadAd(int seconds, ViewGroup root, ZjSize size, ViewGroup.LayoutParams layoutParams);
    void destroy();
}
