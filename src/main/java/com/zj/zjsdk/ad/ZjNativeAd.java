/*
 * Interface for a native ad object. On top of the ZjAdListener callbacks it inherits, it accepts a
 * listener for show, click, close and render results, renders into a container, exposes its view,
 * and has a resume hook. A deprecated video-play listener and interruption flag remain alongside
 * these.
 */
package com.zj.zjsdk.ad;

import android.view.View;
import android.view.ViewGroup;

public interface ZjNativeAd extends ZjAdListener {

    @Deprecated
    void onZjVideoPlayListener(FeedVideoPlayListener listener);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener expressInteractionListener);

    @Deprecated
    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void render(ViewGroup container);

    void onResume();

    View getExpressAdView();

    /**
     * Render results include the view involved; on success they also give its width and height as
     * floats.
     */
    interface FeedFullVideoAdInteractionListener {
        void onAdShow(View view, int adType);

        void onAdClicked(View view, int adType);

        void onZjAdClose();

        void onRenderFail(View view, ZjAdError error);

        void onRenderSuccess(View view, float width, float height);
    }

    interface FeedVideoPlayListener {

        void onVideoInit();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(ZjAdError error);

    }
}
