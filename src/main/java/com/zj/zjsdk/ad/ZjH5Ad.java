/*
 * Opens H5 content for a user through the SDK's AdApi. All the work happens in the constructors,
 * and the object keeps no state.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjH5Ad {

    @Deprecated
    public ZjH5Ad(Activity activity, ZjUser zjUser, ZjH5ContentListener h5Listener, String placementId) {
        // The deprecated form does nothing for a null user, and it does not tell the listener when
        // the AdApi is missing.
        if (zjUser == null) return;
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            api.h5(activity, placementId, zjUser, h5Listener);
        }
    }

    /**
     * 接入H5
     */
    public ZjH5Ad(Activity activity, String placementId, ZjUser user, ZjH5AdListener listener) {
        // This form passes the user on even when it is null, and reports error 999992 to the
        // listener when there is no AdApi.
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            api.h5(activity, placementId, user, listener);
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }
}
