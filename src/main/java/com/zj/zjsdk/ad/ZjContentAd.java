/*
 * Deprecated wrapper that gets an IContent from the SDK and shows it in a container view id, with
 * an optional FragmentManager. The last argument to loadAd picks the mode: 1 for the showFeed
 * calls and 0 for showAd. Without an AdApi the listener gets error 999992, and every other method
 * does nothing, with onBackPressed returning false.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IContent;
import com.zj.zjsdk.internal.core.SdkManager;

@Deprecated
public class ZjContentAd {
    private IContent content;

    public ZjContentAd(Activity activity, ZjContentAdListener listener, String placementId) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            content = api.content(activity, placementId, listener);
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }


    /**
     * Same as showFeed(containerId, null).
     */
    public void showFeed(int containerId) {
        if (content != null) {
            content.loadAd(containerId, null, 1);
        }
    }


    public void showAd(int containerId) {
        if (content != null) {
            content.loadAd(containerId, null, 0);
        }
    }


    public void showAd(int containerId, FragmentManager fragmentManager) {
        if (content != null) {
            content.loadAd(containerId, fragmentManager, 0);
        }
    }

    public void showFeed(int containerId, FragmentManager fragmentManager) {
        if (content != null) {
            content.loadAd(containerId, fragmentManager, 1);
        }
    }

    /**
     * Returns whatever the content reports, or false when no content was created.
     */
    public boolean onBackPressed() {
        if (content != null) {
            return content.onBackPressed();
        }
        return false;
    }

    public void hideAd() {
        if (content != null) {
            content.hideAd();
        }
    }
}
