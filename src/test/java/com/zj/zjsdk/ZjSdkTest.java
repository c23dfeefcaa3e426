/*
 * Exercises the aggregation SDK facade, which forwards to a plug-in reached through SdkManager.
 * Every listener is a dynamic proxy from listener() that appends each callback name to events and
 * keeps the last loaded list in loaded. Callbacks with an error, an Integer or a list get a
 * suffix: the error code, the number or the list's size. Tests call idle() to run posted
 * main-looper work before comparing events with the expected order. setUp initialises with
 * aggregation id agg and gives each test a fresh activity whose content is a container with a
 * generated id.
 */
package com.zj.zjsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ys.resemble.ad.Ads;
import com.zj.zjsdk.activity.ZjCompatExtActivity;
import com.zj.zjsdk.ad.*;
import com.zj.zjsdk.internal.core.SdkManager;
import com.zj.zjsdkplug.Api;
import com.zj.zjsdkplug.PlugPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ZjSdkTest {
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private AppCompatActivity activity;
    private FrameLayout container;
    private List<ZjNativeAd> loaded;

    /** A listener of the given type that records each call by name, with an error's code. */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is examined; callbacks without arguments record just their
            // name.
            Object arg = args == null ? null : args[0];
            // A List argument is kept so the test can render each loaded ad afterwards.
            if (arg instanceof List) loaded = (List<ZjNativeAd>) arg;
            // For example, an ad error with code 999992 is recorded as "onZjAdError 999992", and a
            // list of three ads as "onZjAdLoaded 3".
            events.add(method.getName() + (arg instanceof ZjAdError ? " " + ((ZjAdError) arg).getErrorCode() : arg instanceof Integer ? " " + arg
                    : arg instanceof List ? " " + loaded.size() : ""));
            // Returning null works for void callbacks; a callback with a primitive return type
            // would fail when unboxing null.
            return null;
        });
    }

    private static void idle() {
        // Runs only the tasks due now on the main looper; no fake time passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        ZjSdk.init(app, "agg");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        // The generated id lets content and news ads place fragments into the container by id.
        container.setId(View.generateViewId());
        activity.setContentView(container);
    }

    /** Init and its error paths: an ad built before init, a refused init, repeat init, settings. */
    @Test
    public void initLoadsThePlugInAndSettingsReachIt() throws Exception {
        // Clearing SdkManager's api and ZjSdk's initialized flag puts the SDK back in its
        // uninitialised state despite the init in setUp.
        Field api = SdkManager.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(SdkManager.getInstance(), null);
        Field initialized = ZjSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);

        // Built before init, the interstitial records error 999992 first, and setPersonalizedState
        // then returns false.
        new ZjInterstitialAd(activity, "p1", listener(ZjInterstitialAdListener.class));
        assertFalse(ZjSdk.setPersonalizedState(1));
        // With the main process name set to other, init reports initFail 999001; setting the name
        // back to null lets the next init succeed.
        ZjSdk.setMainProcessName("other");
        ZjSdk.init(app, "agg", listener(ZjSdk.ZjSdkInitListener.class));
        ZjSdk.setMainProcessName(null);
        ZjSdk.init(app, "agg1", "user1", listener(ZjSdk.ZjSdkInitListener.class));
        // This repeat init also reports initSuccess, yet the plug-in keeps agg1 and user1, as the
        // final assertion shows.
        ZjSdk.init(app, "agg2", "user2", listener(ZjSdk.ZjSdkInitListener.class));
        idle();
        assertEquals(asList("onZjAdError 999992", "initFail 999001", "initSuccess", "initSuccess"), events);

        ZjSdk.isDebug(true);
        ZjSdk.setAge(20);
        ZjSdk.setCOPPA(1);
        ZjSdk.setGDPR(true);
        ZjSdk.setProgrammaticState(2);
        assertTrue(ZjSdk.setPersonalizedState(1));
        Api plugin = (Api) SdkManager.getInstance().getAdApi();
        // Each setting must reach the plug-in's fields: debug true, age 20, COPPA 1, GDPR true,
        // programmatic 2 and personalized 1.
        assertEquals("agg1 user1 true 20 1 true 2 1", plugin.aggId + " " + plugin.userId + " " + plugin.debug + " "
                + plugin.age + " " + plugin.coppa + " " + plugin.gdpr + " " + plugin.programmatic + " " + plugin.personalized);
    }

    /** Interstitial (shown until its 关闭), full-screen video, reward video: load, then show until closed. */
    @Test
    public void videoAndInterstitialAdsLoadShowAndClose() {
        ZjInterstitialAd interstitial = new ZjInterstitialAd(activity, "p2", listener(ZjInterstitialAdListener.class));
        interstitial.loadAd();
        idle();
        interstitial.showAd();
        idle();
        assertEquals(asList("onZjAdLoaded", "onZjAdShow"), events);
        // The interstitial stays open until the plug-in's tap helper is called, and the close
        // callback arrives synchronously, with no idle.
        Ads.tapInterstitial(1);
        assertEquals(asList("onZjAdLoaded", "onZjAdShow", "onZjAdClosed"), events);

        events.clear();
        ZjFullScreenVideoAd full = new ZjFullScreenVideoAd(activity, "p4", listener(ZjFullScreenVideoAdListener.class));
        full.loadAd();
        idle();
        full.showAd();
        idle();
        // The full-screen video goes through cached, show, complete and close within the single
        // idle after showAd.
        assertEquals(asList("onZjAdLoaded", "onZjAdVideoCached", "onZjAdShow", "onZjAdVideoComplete", "onZjAdClosed"), events);

        events.clear();
        ZjRewardVideoAd reward = new ZjRewardVideoAd(activity, "p5", listener(ZjRewardVideoAdListener.class));
        reward.setUserId("u1");
        reward.loadAd();
        idle();
        reward.showAD(activity);
        idle();
        // The reward video adds onZjAdReward before closing, and its close callback is named
        // onZjAdClose, not onZjAdClosed.
        assertEquals(asList("onZjAdLoaded", "onZjAdVideoCached", "onZjAdShow", "onZjAdVideoComplete", "onZjAdReward",
                "onZjAdClose"), events);
    }

    /** Native express (single into the container; the list form's N ads each into its own) and banner. */
    @Test
    public void expressAndBannerAdsGoIntoTheContainer() {
        ZjNativeExpressAd express = new ZjNativeExpressAd(activity, "p3", listener(ZjNativeExpressAdListener.class), container);
        express.setSize(new ZjSize(300, 190));
        express.loadAd();
        // The list form has no container and reports one onZjAdLoaded carrying three ads.
        new ZjNativeExpressAd(activity, "p3", listener(ZjNativeExpressAdListListener.class)).loadListAd(3);
        idle();
        assertEquals(asList("onZjAdLoaded", "onZjAdShow", "onZjAdLoaded 3"), events);
        // The single express ad's view takes the 190 height from its ZjSize.
        assertEquals(190, container.getChildAt(0).getLayoutParams().height);
        for (ZjNativeAd ad : loaded) {
            events.clear();
            FrameLayout own = new FrameLayout(activity);
            ad.setExpressInteractionListener(listener(ZjNativeAd.FeedFullVideoAdInteractionListener.class));
            // Each listed ad renders into its own FrameLayout, and its express view becomes that
            // layout's first child.
            ad.render(own);
            idle();
            assertEquals(asList("onRenderSuccess", "onAdShow"), events);
            assertEquals(ad.getExpressAdView(), own.getChildAt(0));
        }

        ZjBannerAd banner = new ZjBannerAd(activity, "p6", listener(ZjBannerAdListener.class), container);
        banner.loadAD();
        // Loading the banner adds its view next to the express view with no idle needed, and
        // destroy removes it again.
        assertEquals(2, container.getChildCount());
        banner.destroy();
        assertEquals(1, container.getChildCount());
    }

    /** Content and content video, news tabs: the plug-in fragment in the container. */
    @Test
    public void contentAndNewsShowThePlugInFragment() {
        ZjContentAd content = new ZjContentAd(activity, listener(ZjContentAdListener.class), "p7");
        content.showAd(container.getId());
        idle();
        // showAd puts the plug-in fragment's TextView into the container, and hideAd empties the
        // container again.
        assertEquals("plug-in fragment", ((TextView) container.getChildAt(0)).getText().toString());
        content.hideAd();
        idle();
        assertEquals(0, container.getChildCount());

        new ZjContentVideo("p7", new ZjContentVideo.LoadListener() {
            @Override
            public void onZjAdLoadSuccess(ZjContentVideo.ContentVideoAd ad) {
                // The content video is shown from inside its load callback, into the same
                // container.
                ad.showAd(activity, container.getId());
            }

            @Override
            public void onZjAdLoadError(ZjAdError error) {
                events.add("onZjAdLoadError");
            }
        }).loadAd();
        idle();
        assertEquals(1, container.getChildCount());

        new ZjNewsAd(activity, "p8", listener(ZjNewsListener.class)).loadAdTabs(container.getId());
        idle();
        assertEquals("plug-in fragment", ((TextView) container.getChildAt(0)).getText().toString());
        // Confirms that no load error was recorded along the way.
        assertTrue(events.isEmpty());
    }

    /** News page, H5 and mini program open the plug-in's page in ZjCompatExtActivity. */
    @Test
    public void newsH5AndMiniProgramOpenThePlugInPage() {
        new ZjNewsAd(activity, "p8", listener(ZjNewsListener.class)).loadAd();
        // ZjH5Ad starts its page from the constructor alone, without a load call.
        new ZjH5Ad(activity, "p9", new ZjUser(), listener(ZjH5AdListener.class));
        new ZjMiniPrograms(activity, "gh_1", "pages/index", listener(ZjMiniListener.class)).loadAd();
        // The three ads each start one activity, and the intents are read back in turn; every one
        // targets ZjCompatExtActivity with PlugPage as className.
        for (int i = 0; i < 3; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ZjCompatExtActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(PlugPage.class.getName(), intent.getStringExtra("className"));
        }
        assertTrue(events.isEmpty());
    }
}
