/*
 * Handle returned by AdApi.splash. It offers either a combined fetch-and-show into a ViewGroup or
 * separate fetchAdOnly and showAd calls, plus permission helpers.
 */
package com.zj.zjsdk.api.i;

import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdRewardListener;

public interface ISplash {

    void fetchAndShowIn(ViewGroup viewGroup);

    void setSize(int width, int height);

    void showAd(ViewGroup viewGroup);

    boolean checkAndRequestPermission();

    void fetchAdOnly();

    boolean hasAllPermissionsGranted(int requestCode, int[] grantResults);

    void setRewardListener(ZjAdRewardListener listener);
}
