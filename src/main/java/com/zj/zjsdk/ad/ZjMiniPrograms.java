/*
 * Asks the SDK's AdApi for an IMiniProgram built from the activity, userName and path, and starts
 * it when loadAd is called. Without an AdApi the listener gets error 999992 and loadAd does
 * nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IMiniProgram;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjMiniPrograms {
    private IMiniProgram miniProgram;

    public ZjMiniPrograms(Activity activity, String userName, String path, ZjMiniListener miniListener) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            miniProgram = api.miniProgram(activity, userName, path, miniListener);
        } else {
            miniListener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }

    public void loadAd() {
        if (miniProgram != null) {
            miniProgram.loadAd();
        }
    }
}
