/*
 * Loads a content video ad through the SDK and declares its callback types. LoadListener receives
 * a ContentVideoAd on success; the caller shows it as a Fragment in a container and can attach an
 * InteractionListener for playback and page events. Unlike the other wrappers, a null listener is
 * tolerated when the SDK's AdApi is missing.
 */
package com.zj.zjsdk.ad;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IContentV2;
import com.zj.zjsdk.internal.core.SdkManager;

public class ZjContentVideo {
    private IContentV2 contentVideo;

    /**
     * No activity is needed here. The host is supplied later through ContentVideoAd.showAd.
     */
    public ZjContentVideo(String placementId, LoadListener listener) {
        AdApi api = SdkManager.getInstance().getAdApi();
        if (api != null) {
            contentVideo = api.contentV2(placementId, listener);
        } else {
            if (listener != null) {
                listener.onZjAdLoadError(new ZjAdError(999992, "SDK初始化异常"));
            }
        }
    }

    public void loadAd() {
        if (contentVideo != null) {
            contentVideo.loadAd();
        }
    }

    public interface LoadListener {
        void onZjAdLoadSuccess(ContentVideoAd contentVideoAd);

        void onZjAdLoadError(ZjAdError error);
    }


    /**
     * showAd takes either a FragmentManager or a FragmentActivity, plus the container view id.
     * getFragment exposes the fragment itself.
     */
    public interface ContentVideoAd {
        Fragment getFragment();

        void setInteractionListener(InteractionListener listener);

        void showAd(FragmentManager fragmentManager, int containerViewId);

        void showAd(FragmentActivity fragmentActivity, int containerViewId);

        boolean onBackPressed();

        void hideAd();
    }

    /**
     * Each video callback carries the ContentItem involved; onVideoError adds two integer codes.
     */
    public interface InteractionListener {
        void onZjAdShowError(ZjAdError adError);

        void onVideoStart(ContentItem item);

        void onVideoPaused(ContentItem item);

        void onVideoResume(ContentItem item);

        void onVideoCompleted(ContentItem item);

        void onVideoError(ContentItem item, int errorCode, int extraCode);

        void onPageEnter();

        void onPageLeave();

    }

    /**
     * Plain data with public mutable fields, filled in by the implementation that raises the
     * callbacks.
     */
    public static class ContentItem {
        public String id;
        public int videoDuration;
        public int type;
    }
}
