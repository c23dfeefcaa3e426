/*
 * Defines the calls the core SDK makes into the ad plug-in. SdkManager loads a class named
 * com.zj.zjsdkplug.Api, either from a plug-in jar or from the app's own class path, and keeps it
 * as this type once the instanceof check passes. COPPA, GDPR and the other settings reach it
 * through SdkManager's setters, which skip the call while no implementation is loaded and log
 * anything it throws. Startup goes through SdkManager.Initializer, which loads the plug-in before
 * calling init. Each ad-format method returns a handle from the api.i package, and the caller then
 * drives the ad through that handle's own methods.
 */
package com.zj.zjsdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjContentVideo;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjMiniListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjNewsListener;
import com.zj.zjsdk.ad.ZjNovelTraceListener;
import com.zj.zjsdk.ad.ZjRedAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.ZjTaskAdListener;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdk.api.i.IBanner;
import com.zj.zjsdk.api.i.IContent;
import com.zj.zjsdk.api.i.IContentV2;
import com.zj.zjsdk.api.i.IExpressFeedFullVideo;
import com.zj.zjsdk.api.i.IFullScreenVideo;
import com.zj.zjsdk.api.i.IInterstitial;
import com.zj.zjsdk.api.i.IMiniProgram;
import com.zj.zjsdk.api.i.INative;
import com.zj.zjsdk.api.i.INativeExpress;
import com.zj.zjsdk.api.i.INativeMovie;
import com.zj.zjsdk.api.i.INews;
import com.zj.zjsdk.api.i.INovel;
import com.zj.zjsdk.api.i.IRed;
import com.zj.zjsdk.api.i.IRewardVideo;
import com.zj.zjsdk.api.i.ISplash;
import com.zj.zjsdk.api.i.ISuspend;
import com.zj.zjsdk.api.i.ITask;
import com.zj.zjsdk.api.i.IYw;

public interface AdApi {

    /**
     * Reached through SdkManager.setDebug. setAge, isHttpsOnly, setCOPPA, setGDPR and
     * setProgrammaticState are forwarded the same guarded, logged way.
     */
    void isDebug(boolean debug);

    void setAge(int age);

    /**
     * SdkManager.setUserId passes the Context it stored through setContext, which is null if
     * setContext was never called.
     */
    void setUserId(Context context, String userId);

    void isHttpsOnly(boolean isHttpsOnly);

    void setCOPPA(int coppa);

    void setGDPR(boolean gdpr);

    /**
     * Unlike the other settings, this one returns a result. SdkManager.setPersonalizedState
     * reports false both when no implementation is loaded and when this call throws.
     */
    boolean setPersonalizedState(int state);

    void setProgrammaticState(int state);

    /**
     * The listener is typed as Object, so this contract does not fix which listener type the
     * implementation accepts.
     */
    void h5(Activity activity, String placementId, ZjUser user, Object listener);

    /**
     * Called by SdkManager.Initializer with the same Context, right after SdkManager.init(Context)
     * has run the plug-in loading.
     */
    void init(Context context,String aggId,ZjSdk.ZjSdkInitListener listener);

    IRed     red(Activity activity, String param, ZjRedAdListener listener);

    INews    news(Activity activity, String placementId, ZjNewsListener listener);

    /**
     * Marked deprecated. contentV2 differs by taking no Activity and by taking a
     * ZjContentVideo.LoadListener instead of a ZjContentAdListener.
     */
    @Deprecated
    IContent content(Activity activity, String userId, ZjContentAdListener listener);

    IContentV2 contentV2(String userId, ZjContentVideo.LoadListener loadListener);

    IMiniProgram miniProgram(Activity activity, String userName, String path, ZjMiniListener listener);

    ITask    task(Activity activity, String param, String userId, ZjTaskAdListener listener);

    IYw      yw(Activity activity, String userId, ZjYwTaskListener listener);

    INovel   novel(Activity activity, String param, ZjNovelTraceListener listener);

    // Banner
    IBanner  banner(Activity activity, String placementId, ZjBannerAdListener listener);

    // Splash
    ISplash  splash(Activity activity, String param, ZjSplashAdListener listener);

    // Interstitial
    IInterstitial interstitial(Activity activity, String placementId, ZjInterstitialAdListener listener);

    // NativeAd
    INative nativeAd(Activity activity, String param, ZjNativeAdListener listener);

    // NativeExpress
    INativeExpress nativeExpress(Activity activity, String placementId, ViewGroup viewGroup, ZjNativeExpressAdListener listener);

    // NativeMovie
    INativeMovie nativeMovie(Activity activity, String param, ViewGroup viewGroup, ZjNativeMovieAdListener listener);

    // RewardVideo
    IRewardVideo rewardVideo(Activity activity, String placementId, boolean isFull, ZjRewardVideoAdListener listener);

    // FullScreen
    IFullScreenVideo fullScreenVideo(Activity activity, String placementId, ZjFullScreenVideoAdListener listener);

    // ExpressFeedFullVideo

    IExpressFeedFullVideo expressFeedFullVideo(Activity activity, String param, ZjExpressFeedFullVideoListener listener);

    /**
     * The only handle-returning method that takes a ZjUser. It also takes a container ViewGroup
     * and a plain ZjAdListener.
     */
    ISuspend suspend(Activity activity, String param, ViewGroup viewGroup, ZjUser user, ZjAdListener adListener);


}
