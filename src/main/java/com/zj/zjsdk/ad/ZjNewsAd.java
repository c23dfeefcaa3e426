/*
 * Wraps the SDK's news ad. The constructor gets an INews from AdApi, and loadAd or loadAdTabs
 * starts it; loadAdTabs uses a container view and an optional FragmentManager. The host forwards
 * back presses and resume, pause and destroy to it. Without an AdApi the listener gets error
 * 999992 and every method is a no-op, with onBackPressed returning false.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.INews;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjNewsAd {
    private INews news;

    public ZjNewsAd(Activity activity, String placementId, ZjNewsListener listener) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            news = api.news(activity, placementId, listener);
        } else {
            listener.onZjAdError(new ZjAdError(999992, "SDK初始化异常"));
        }
    }


    /**
     * 加载广告
     */
    public void loadAd() {
        if (news != null) {
            news.loadAd();
        }
    }


    /**
     * @param containerViewId 广告容器
     */
    public void loadAdTabs(int containerViewId) {
        // Same as the two-argument form with a null FragmentManager.
        loadAdTabs(containerViewId, null);
    }

    /**
     * @param containerViewId 广告容器
     */
    public void loadAdTabs(int containerViewId, FragmentManager fragmentManager) {
        if (news != null) {
            news.loadAd(containerViewId, fragmentManager);
        }
    }

    /**
     * Returns the news ad's answer, or false when no INews exists.
     */
    public boolean onBackPressed() {
        if (news != null) {
            return news.onBackPressed();
        }
        return false;
    }

    public void hideAdFragment() {
        if (news != null) {
            news.hideAd();
        }

    }

    /**
     * Forwarded immediately, and dropped if construction failed.
     */
    public void setUserId(String user_id) {
        if (news != null) {
            news.setUserId(user_id);
        }
    }

    /**
     * Hooks for the host to call from its own lifecycle callbacks. Each does nothing when no INews
     * exists.
     */
    public void onDestroy() {
        if (news != null) {
            news.onDestroy();
        }
    }

    public void onResume() {
        if (news != null) {
            news.onResume();
        }
    }

    public void onPause() {
        if (news != null) {
            news.onPause();
        }
    }
}
