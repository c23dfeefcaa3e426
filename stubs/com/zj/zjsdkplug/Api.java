// Stand-in for the ad plug-in that SdkManager loads by class name: a plain ad service with no network.
package com.zj.zjsdkplug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.*;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.*;
import com.zj.zjsdk.internal.core.SdkManager;
import com.zj.zjsdk.widget.ZjFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Load gives loaded and show gives shown; video ads then give complete, reward and close. The
 * interstitial (in a dialog) and the express ads show the plain ad view: a tap on the ad is the
 * click and a tap on its 关闭 the close. A placement id that starts with "fail" gets no fill
 * (error 40020) on load. Pages open PlugPage; fragments are ZjFragments running FragmentPage.
 */
public class Api implements AdApi {
    public static final int NO_FILL = 40020;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public String aggId;
    public String userId;
    public boolean debug;
    public boolean gdpr;
    public int age;
    public int coppa;
    public int personalized;
    public int programmatic;

    private static boolean noFill(String id, ZjAdListener listener) {
        if (id == null || !id.startsWith("fail")) return false;
        listener.onZjAdError(new ZjAdError(NO_FILL, "no ad for " + id));
        return true;
    }

    private static View adView(Context context, String id, ZjSize size) {
        TextView view = new TextView(context);
        view.setText("AD " + id);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        int width = size != null && size.getWidth() > 0 ? size.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = size != null && size.getHeight() > 0 ? size.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /** The plain ad view with a 关闭 button: a tap on the ad runs click, a tap on 关闭 runs close. */
    private static View adView(Context context, String id, ZjSize size, Runnable click, Runnable close) {
        View ad = adView(context, id, size);
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(ad.getLayoutParams());
        ad.setOnClickListener(v -> click.run());
        view.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView button = new TextView(context);
        button.setText("关闭");
        button.setOnClickListener(v -> close.run());
        view.addView(button);
        return view;
    }

    private static Fragment fragmentPage() {
        ZjFragment fragment = new ZjFragment();
        Bundle args = new Bundle();
        args.putString("FTA", FragmentPage.class.getName());
        fragment.setArguments(args);
        return fragment;
    }

    private static FragmentManager manager(Activity activity, FragmentManager fm) {
        return fm != null ? fm : ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public void isDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public void setUserId(Context context, String userId) {
        this.userId = userId;
    }

    @Override
    public void isHttpsOnly(boolean isHttpsOnly) {
    }

    @Override
    public void setCOPPA(int coppa) {
        this.coppa = coppa;
    }

    @Override
    public void setGDPR(boolean gdpr) {
        this.gdpr = gdpr;
    }

    @Override
    public boolean setPersonalizedState(int state) {
        personalized = state;
        return true;
    }

    @Override
    public void setProgrammaticState(int state) {
        programmatic = state;
    }

    @Override
    public void init(Context context, String aggId, final ZjSdk.ZjSdkInitListener listener) {
        this.aggId = aggId;
        if (listener != null) {
            handler.post(listener::initSuccess);
        }
    }

    @Override
    public void h5(Activity activity, String id, ZjUser user, Object listener) {
        SdkManager.getInstance().startActivity(activity, PlugPage.class.getName());
    }

    @Override
    public INews news(final Activity activity, final String id, final ZjNewsListener listener) {
        return new INews() {
            private Fragment fragment;
            private FragmentManager fm;

            public void loadAd() {
                if (!noFill(id, listener)) SdkManager.getInstance().startActivity(activity, PlugPage.class.getName());
            }

            public void loadAd(int containerId, FragmentManager fragmentManager) {
                if (noFill(id, listener)) return;
                fm = manager(activity, fragmentManager);
                fragment = fragmentPage();
                fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            }

            public boolean onBackPressed() {
                return false;
            }

            public void hideAd() {
                if (fragment != null) fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }

            public void setUserId(String userId) {
            }

            public void onDestroy() {
            }

            public void onResume() {
            }

            public void onPause() {
            }
        };
    }

    @Override
    public IContent content(final Activity activity, final String id, final ZjContentAdListener listener) {
        return new IContent() {
            private Fragment fragment;
            private FragmentManager fm;

            public void loadAd(int containerId, FragmentManager fragmentManager, int type) {
                if (noFill(id, listener)) return;
                fm = manager(activity, fragmentManager);
                fragment = fragmentPage();
                fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            }

            public boolean onBackPressed() {
                return false;
            }

            public void hideAd() {
                if (fragment != null) fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        };
    }

    @Override
    public IContentV2 contentV2(final String id, final ZjContentVideo.LoadListener loadListener) {
        return new IContentV2() {
            public void loadAd() {
                handler.post(() -> {
                    if (id != null && id.startsWith("fail")) {
                        loadListener.onZjAdLoadError(new ZjAdError(NO_FILL, "no ad for " + id));
                    } else {
                        loadListener.onZjAdLoadSuccess(new ContentVideo());
                    }
                });
            }
        };
    }

    private static class ContentVideo implements ZjContentVideo.ContentVideoAd {
        private final Fragment fragment = fragmentPage();
        private ZjContentVideo.InteractionListener listener;

        public Fragment getFragment() {
            return fragment;
        }

        public void setInteractionListener(ZjContentVideo.InteractionListener listener) {
            this.listener = listener;
        }

        public void showAd(FragmentManager fm, int containerViewId) {
            fm.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
            if (listener != null) listener.onPageEnter();
        }

        public void showAd(FragmentActivity activity, int containerViewId) {
            showAd(activity.getSupportFragmentManager(), containerViewId);
        }

        public boolean onBackPressed() {
            return false;
        }

        public void hideAd() {
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            if (listener != null) listener.onPageLeave();
        }
    }

    @Override
    public IMiniProgram miniProgram(final Activity activity, final String userName, String path, final ZjMiniListener listener) {
        return new IMiniProgram() {
            public void loadAd() {
                if (!noFill(userName, listener)) SdkManager.getInstance().startActivity(activity, PlugPage.class.getName());
            }
        };
    }

    @Override
    public IBanner banner(final Activity activity, final String id, final ZjBannerAdListener listener) {
        return new IBanner() {
            private View view;

            public void loadAd(int seconds, ViewGroup root, ZjSize size, ViewGroup.LayoutParams layoutParams) {
                if (noFill(id, listener) || root == null) return;
                view = adView(activity, id, size);
                if (layoutParams != null) view.setLayoutParams(layoutParams);
                root.addView(view);
            }

            public void destroy() {
                if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            }
        };
    }

    @Override
    public IInterstitial interstitial(final Activity activity, final String id, final ZjInterstitialAdListener listener) {
        return new IInterstitial() {
            public void loadAd(boolean volumeOn) {
                handler.post(() -> {
                    if (!noFill(id, listener)) listener.onZjAdLoaded();
                });
            }

            public void showAsPopup() {
                showAd();
            }

            public void showAd() {
                showAd(activity);
            }

            public void showAd(Activity activity) {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(adView(activity, id, null, listener::onZjAdClicked, dialog::dismiss));
                dialog.setOnDismissListener(d -> listener.onZjAdClosed());
                dialog.show();
                handler.post(listener::onZjAdShow);
            }

            public void setRewardListener(ZjAdRewardListener rewardListener) {
            }
        };
    }

    @Override
    public INativeExpress nativeExpress(final Activity activity, final String id, final ViewGroup container, final ZjNativeExpressAdListener listener) {
        return new INativeExpress() {
            public void loadAd(final ZjSize size, boolean volumeOn, int count) {
                handler.post(() -> {
                    if (noFill(id, listener)) return;
                    if (count > 0 && listener instanceof ZjNativeExpressAdListListener) {
                        List<ZjNativeAd> ads = new ArrayList<>();
                        for (int i = 0; i < count; i++) ads.add(new NativeAd(activity, id, size));
                        ((ZjNativeExpressAdListListener) listener).onZjAdLoaded(ads);
                        return;
                    }
                    listener.onZjAdLoaded();
                    if (container != null) {
                        container.addView(adView(activity, id, size, listener::onZjAdClicked, listener::onZjAdClosed));
                        listener.onZjAdShow();
                    }
                });
            }
        };
    }

    /** One ad of the list form: render puts its plain ad view into the given container (ad type 0). */
    private class NativeAd implements ZjNativeAd {
        private final View view;
        private final ZjSize size;
        private FeedFullVideoAdInteractionListener listener;

        NativeAd(Context context, String id, ZjSize size) {
            this.size = size;
            view = adView(context, id, size, () -> listener.onAdClicked(getExpressAdView(), 0), () -> listener.onZjAdClose());
        }

        public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        public void render(ViewGroup container) {
            container.addView(view);
            handler.post(() -> {
                listener.onRenderSuccess(view, size == null ? 0 : size.getWidth(), size == null ? 0 : size.getHeight());
                listener.onAdShow(view, 0);
            });
        }

        public View getExpressAdView() {
            return view;
        }

        public void onZjVideoPlayListener(FeedVideoPlayListener listener) {
        }

        public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        }

        public void onResume() {
        }

        public void onZjAdError(ZjAdError error) {
        }
    }

    @Override
    public IRewardVideo rewardVideo(Activity activity, final String id, boolean isFull, final ZjRewardVideoAdListener listener) {
        return new IRewardVideo() {
            private boolean shown;

            public void loadAd() {
                handler.post(() -> {
                    if (noFill(id, listener)) return;
                    listener.onZjAdLoaded(id);
                    listener.onZjAdVideoCached();
                });
            }

            public void showAd() {
                shown = true;
                handler.post(() -> {
                    listener.onZjAdShow();
                    listener.onZjAdVideoComplete();
                    listener.onZjAdReward(id);
                });
                handler.post(listener::onZjAdClose);
            }

            public void showAd(Activity activity) {
                showAd();
            }

            public void setParams(String userId, String rewardName, int rewardAmount, String extra) {
            }

            public boolean hasShown() {
                return shown;
            }
        };
    }

    @Override
    public IFullScreenVideo fullScreenVideo(Activity activity, final String id, final ZjFullScreenVideoAdListener listener) {
        return new IFullScreenVideo() {
            public void loadAd(boolean volumeOn) {
                handler.post(() -> {
                    if (noFill(id, listener)) return;
                    listener.onZjAdLoaded();
                    listener.onZjAdVideoCached();
                });
            }

            public void showAd() {
                handler.post(() -> {
                    listener.onZjAdShow();
                    listener.onZjAdVideoComplete();
                });
                handler.post(listener::onZjAdClosed);
            }

            public void setRewardListener(ZjAdRewardListener rewardListener) {
            }
        };
    }

    @Override
    public IRed red(Activity activity, String param, ZjRedAdListener listener) {
        return null;
    }

    @Override
    public ITask task(Activity activity, String param, String userId, ZjTaskAdListener listener) {
        return null;
    }

    @Override
    public IYw yw(Activity activity, String userId, ZjYwTaskListener listener) {
        return null;
    }

    @Override
    public INovel novel(Activity activity, String param, ZjNovelTraceListener listener) {
        return null;
    }

    @Override
    public ISplash splash(Activity activity, String param, ZjSplashAdListener listener) {
        return null;
    }

    @Override
    public INative nativeAd(Activity activity, String param, ZjNativeAdListener listener) {
        return null;
    }

    @Override
    public INativeMovie nativeMovie(Activity activity, String param, ViewGroup viewGroup, ZjNativeMovieAdListener listener) {
        return null;
    }

    @Override
    public IExpressFeedFullVideo expressFeedFullVideo(Activity activity, String param, ZjExpressFeedFullVideoListener listener) {
        return null;
    }

    @Override
    public ISuspend suspend(Activity activity, String param, ViewGroup viewGroup, ZjUser user, ZjAdListener adListener) {
        return null;
    }
}
