/*
 * Drives the DSP ad SDK end to end under Robolectric. Each test initialises the SDK against a
 * local DspAdServer, loads an ad through a provider, then shows, clicks and closes it while
 * waiting for results. Listener callbacks land in the calls map through Dsp.recorder, keyed by
 * method name with the call's arguments as the value, so tests read results back by name.
 * lastRequest gives the parameters of the newest ad request, hasEvent and events check reported
 * tracking events per ad item id, and server.pings holds the impression and click paths hit. setUp
 * must run first so the SDK, the activity and a visible container exist before any provider is
 * built.
 */
package com.zj.zjdsp;

import static com.zj.zjdsp.Dsp.await;
import static com.zj.zjdsp.Dsp.errorCode;
import static com.zj.zjdsp.Dsp.events;
import static com.zj.zjdsp.Dsp.findText;
import static com.zj.zjdsp.Dsp.hasEvent;
import static com.zj.zjdsp.Dsp.lastRequest;
import static com.zj.zjdsp.Dsp.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAdProvider;
import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.ad.ZjDspNativeAd;
import com.zj.zjdsp.ad.ZjDspNativeAdListener;
import com.zj.zjdsp.ad.ZjDspNativeAdProvider;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjdsp.internal.activitytracker.ActivityTracker;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.provider.BannerAdProvider;
import com.zj.zjdsp.internal.provider.InterstitialAdProvider;
import com.zj.zjdsp.internal.provider.SplashAdLoader;
import com.zj.zjdsp.internal.splash.AdImageView;
import com.zj.zjdsp.internal.splash.SplashInfoView;
import com.zj.zjdsp.internal.view2.ImageDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.DspAdServer;

@RunWith(RobolectricTestRunner.class)
public class ZjDspAdTest {
    /**
     * Filled by the recorders each test creates and read back by method name; it is cleared
     * between phases of one test so an earlier callback cannot satisfy a later await.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private DspAdServer server;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = Dsp.server();
        // Every test starts from this init with no custom controller; only
        // deviceInfoLeavesOutWhatTheControllerForbids initialises again with one.
        ZjDspSdk.init(RuntimeEnvironment.getApplication(), "app1", true, "wx1", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Making the container the activity's content attaches it to a window, which gives it the
        // ViewRootImpl used below; a detached view's getViewRootImpl returns null.
        activity.setContentView(container);
        // Robolectric's window manager does not mark the app visible; do what it would.
        ReflectionHelpers.callInstanceMethod(container.getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        // Runs the main-looper work posted during setup and by the visibility dispatch before the
        // test body starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void initSendsAppIdAndDeviceInfoAndTracksTheActivity() throws Exception {
        // Loading one native ad only serves to produce a request; the test then inspects that
        // request.
        new ZjDspNativeAdProvider(activity, "native1", recorder(ZjDspNativeAdProvider.NativeAdProviderListener.class, calls)).loadAd(1);
        // The loaded callback means the server has answered, so the request read next is the one
        // this load sent.
        await(() -> calls.containsKey("onNativeAdLoaded"));
        Map<String, String> request = lastRequest();
        assertEquals("app1", request.get("appid"));
        assertEquals(ZjDspSdk.getVer(), request.get("sdk_ver"));
        assertEquals(activity.getPackageName(), request.get("package_name"));
        assertEquals(Build.MODEL, request.get("model"));
        // The uuid is checked only for its 32-character length, not its content.
        assertEquals(32, request.get("uuid").length());
        // Building the activity through Robolectric was enough for the SDK's tracker to record it
        // as the current activity.
        assertSame(activity, ActivityTracker.getInstance().getCurrentActivity());
    }

    @Test
    public void splashShowsCountsDownAndSkips() throws Exception {
        SplashAdLoader splash = new SplashAdLoader(activity, "splash1", recorder(ZjDspSplashAdListener.class, calls), 3000);
        splash.load();
        await(() -> calls.containsKey("onSplashAdLoaded"));
        assertEquals("splash1", lastRequest().get("ad_id"));
        assertEquals("Splash", lastRequest().get("ad_type"));
        splash.show(container);
        // show adds a SplashInfoView as the container's first child.
        SplashInfoView view = (SplashInfoView) container.getChildAt(0);
        assertNotNull(view.getMainImg());
        // The listener call, the EVENT_SHOW report for item s-1 and the impression ping are
        // awaited in one condition, so the test does not depend on which arrives first.
        await(() -> calls.containsKey("onSplashAdShow") && hasEvent("s-1", "EVENT_SHOW") && server.pings.contains("/imp?ad=s-1"));
        // Advancing the main looper by 6 seconds of fake time runs the countdown past its end,
        // which must fire onSplashAdTickOver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(calls.containsKey("onSplashAdTickOver"));
        // Skipping after the countdown still dismisses the ad, reports finish and close, and
        // removes the view from the container.
        view.getSkipBtn().performClick();
        await(() -> calls.containsKey("onSplashAdDismissed") && hasEvent("s-1", "EVENT_FINISH") && hasEvent("s-1", "EVENT_CLOSE"));
        assertTrue(calls.containsKey("onSplashAdSkip"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerShowsOnceReportsClickAndCloses() throws Exception {
        BannerAdProvider banner = new BannerAdProvider(activity, "banner1", recorder(ZjDspBannerAdListener.class, calls));
        banner.load();
        await(() -> calls.containsKey("onBannerAdLoaded"));
        banner.show(container);
        ViewGroup bannerView = (ViewGroup) container.getChildAt(0);
        await(() -> calls.containsKey("onBannerAdShow") && hasEvent("b-1", "EVENT_SHOW"));
        assertNotNull(findText(bannerView, "Banner title"));
        // Child 0 of the banner view is the clickable ad area; child 2, clicked below, is its
        // close control.
        bannerView.getChildAt(0).performClick();
        await(() -> calls.containsKey("onBannerAdClicked") && hasEvent("b-1", "EVENT_CLICK") && server.pings.contains("/clk?ad=b-1"));
        // After one show and one click, the show event and the impression ping are each counted
        // once, so the click does not report the show again.
        assertEquals(1, events("b-1", "EVENT_SHOW"));
        assertEquals(1, Collections.frequency(server.pings, "/imp?ad=b-1"));
        bannerView.getChildAt(2).performClick();
        // Dismissal is checked without await, so closing the banner calls back synchronously on
        // the click.
        assertTrue(calls.containsKey("onBannerAdDismissed"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsInADialogAndCloses() throws Exception {
        InterstitialAdProvider interstitial = new InterstitialAdProvider(activity, "interstitial1", recorder(ZjDspInterstitialAdListener.class, calls));
        interstitial.load();
        await(() -> calls.containsKey("onInterstitialAdLoaded"));
        interstitial.show(activity);
        // ShadowDialog returns the most recently shown dialog, which must be the SDK's
        // ImageDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageDialog && dialog.isShowing());
        // The ad view is the first child of the dialog's content frame.
        AdImageView content = (AdImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> calls.containsKey("onInterstitialAdShow") && hasEvent("i-1", "EVENT_SHOW"));
        content.getImage().performClick();
        await(() -> calls.containsKey("onInterstitialAdClicked") && hasEvent("i-1", "EVENT_CLICK"));
        content.getCloseBtn().performClick();
        await(() -> calls.containsKey("onInterstitialAdClosed") && hasEvent("i-1", "EVENT_CLOSE"));
        // The close click ends with the dialog no longer showing.
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedAdsLoadBySizeAndCountAndRender() throws Exception {
        ZjDspFeedAdProvider provider = new ZjDspFeedAdProvider(activity, "feed1", recorder(ZjDspFeedAdProvider.FeedAdProviderListener.class, calls));
        // Only the width is checked in the request below; the height is given as 0.
        provider.setSize(new ZjDspSize(300, 0));
        provider.loadAd(2);
        await(() -> calls.containsKey("onFeedAdLoaded"));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals("2", lastRequest().get("ad_num"));
        // The width goes out in pixels and is rounded: at density 2.0, 300 * 2.0 + 0.5 = 600.5,
        // cast to 600.
        assertEquals(String.valueOf((int) (300 * density + 0.5f)), lastRequest().get("image_width"));
        // The first argument of onFeedAdLoaded is the list of loaded ads.
        List<ZjDspFeedAd> ads = (List<ZjDspFeedAd>) calls.get("onFeedAdLoaded")[0];
        assertEquals(2, ads.size());
        Map<String, Object[]> adCalls = new ConcurrentHashMap<>();
        for (ZjDspFeedAd ad : ads) {
            ad.setAdListener(recorder(ZjDspFeedAdListener.class, adCalls));
            ad.render();
            // render reports success synchronously, and the callback's second argument is the same
            // object that getAdView returns.
            assertSame(ad.getAdView(), adCalls.get("onFeedAdRenderSucceed")[1]);
            container.addView(ad.getAdView());
        }
        View first = ads.get(0).getAdView();
        // Measuring at exactly 750 px wide with an open height gives the layout's natural height
        // for that width.
        first.measure(View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The delta of 1 allows for rounding in the computed height.
        assertEquals(454, first.getMeasuredHeight(), 1);
        assertNotNull(findText(container, "Feed two desc"));
        // Both ads report a show once they are attached to the visible container.
        await(() -> adCalls.containsKey("onFeedAdShow") && hasEvent("f-1", "EVENT_SHOW") && hasEvent("f-2", "EVENT_SHOW"));
        findText(first, "Feed one").performClick();
        await(() -> adCalls.containsKey("onFeedAdClicked") && hasEvent("f-1", "EVENT_CLICK"));
        for (ZjDspFeedAd ad : ads) {   // the image-on-top and the image-on-left layouts each close the whole ad
            ad.getAdView().findViewWithTag("ZJ_DSP_AD_VIEW_CLOSE").performClick();
            // The close control hides the ad view with GONE and leaves it in the container.
            assertEquals(View.GONE, ad.getAdView().getVisibility());
        }
        assertTrue(adCalls.containsKey("onFeedAdDismissed"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nativeAdGivesFieldsAndTracksShowAndClick() throws Exception {
        new ZjDspNativeAdProvider(activity, "native1", recorder(ZjDspNativeAdProvider.NativeAdProviderListener.class, calls)).loadAd(1);
        await(() -> calls.containsKey("onNativeAdLoaded"));
        assertEquals("Native", lastRequest().get("ad_type"));
        // The first argument of onNativeAdLoaded is the list of loaded native ads.
        ZjDspNativeAd ad = ((List<ZjDspNativeAd>) calls.get("onNativeAdLoaded")[0]).get(0);
        assertEquals("Native title", ad.getTitle());
        assertEquals("Native desc", ad.getDesc());
        // Image and logo come back as absolute URLs on the test server's base URL.
        assertEquals(server.getBaseUrl() + "/n.png", ad.getImage());
        assertEquals(server.getBaseUrl() + "/logo.png", ad.getLogo());
        FrameLayout host = new FrameLayout(activity);
        Button button = new Button(activity);
        host.addView(button);
        // The host is attached to the visible container, 200 px high, before the ad is bound to
        // it.
        container.addView(host, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200));
        ad.setAdListener(recorder(ZjDspNativeAdListener.class, calls));
        // Only the button is registered as clickable, and the click on it below must be reported.
        ad.bindView(host, Collections.<View>singletonList(button));
        await(() -> calls.containsKey("onAdShow") && hasEvent("n-1", "EVENT_SHOW") && server.pings.contains("/imp?ad=n-1"));
        button.performClick();
        await(() -> calls.containsKey("onAdClicked") && hasEvent("n-1", "EVENT_CLICK") && server.pings.contains("/clk?ad=n-1"));
        // Text over many 1024-byte reads of the answer comes through whole.
        String title = new String(new char[1500]).replace('\0', '广');
        // Adding a new slot long1 with one ad to the adverts JSON file lets the next load for
        // long1 return that ad's title.
        JSONObject all = new JSONObject(new String(Files.readAllBytes(Dsp.adverts.toPath()), "UTF-8"));
        // 1500 copies of a character that takes three bytes in UTF-8 make 4500 bytes of title, so
        // the reads can split a character across their boundaries.
        all.put("long1", new JSONArray().put(new JSONObject().put("ad_item_id", "l-1").put("title", title)));
        Files.write(Dsp.adverts.toPath(), all.toString().getBytes("UTF-8"));
        // Cleared so the await below waits for the second load and not the first.
        calls.clear();
        new ZjDspNativeAdProvider(activity, "long1", recorder(ZjDspNativeAdProvider.NativeAdProviderListener.class, calls)).loadAd(1);
        await(() -> calls.containsKey("onNativeAdLoaded"));
        assertEquals(title, ((List<ZjDspNativeAd>) calls.get("onNativeAdLoaded")[0]).get(0).getTitle());
    }

    @Test
    public void errorPathsGiveTheirCodes() throws Exception {
        BannerAdProvider banner = new BannerAdProvider(activity, "banner1", recorder(ZjDspBannerAdListener.class, calls));
        // Showing before any load gives 10008; showing into a null container gives 10006.
        banner.show(container);
        assertEquals(10008, errorCode(calls, "onBannerAdError"));
        banner.show(null);
        assertEquals(10006, errorCode(calls, "onBannerAdError"));
        calls.clear();
        // A slot id that has no entry in the adverts file gives 10003.
        new BannerAdProvider(activity, "none", recorder(ZjDspBannerAdListener.class, calls)).load();
        await(() -> calls.containsKey("onBannerAdError"));
        assertEquals(10003, errorCode(calls, "onBannerAdError"));
        calls.clear();
        File moved = new File(Dsp.adverts.getPath() + ".away");
        // With the adverts file renamed away the load gives 10002; the finally block renames it
        // back so later tests still find it.
        assertTrue(Dsp.adverts.renameTo(moved));
        try {
            banner.load();
            await(() -> calls.containsKey("onBannerAdError"));
            assertEquals(10002, errorCode(calls, "onBannerAdError"));
        } finally {
            assertTrue(moved.renameTo(Dsp.adverts));
        }
    }

    @Test
    public void longDebugLogsAreSplitInto4000CharacterChunks() {
        // Clears earlier log lines so only this call's chunks are counted.
        ShadowLog.clear();
        Logger.debug("T", new String(new char[9000]).replace('\0', 'x'));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZjDspSdk");
        // 9000 characters are split into chunks of 4000, 4000 and 1000, each logged under tag
        // ZjDspSdk with the "[T]:" prefix.
        assertEquals(3, logs.size());
        assertEquals("[T]:" + new String(new char[4000]).replace('\0', 'x'), logs.get(0).msg);
        // The last chunk is the 4-character prefix plus the remaining 1000 characters.
        assertEquals(4 + 1000, logs.get(2).msg.length());
    }

    @Test
    public void deviceInfoLeavesOutWhatTheControllerForbids() throws Exception {
        final Location location = new Location("host");
        location.setLongitude(1.5);
        location.setLatitude(2.5);
        // Every permission check returns false, while the getters still return values.
        ZjDspSdk.init(RuntimeEnvironment.getApplication(), "app1", false, "", new ZjDspCustomController() {
            @Override
            public boolean canUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "host-aid";
            }

            @Override
            public boolean canUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return "host-imei";
            }

            @Override
            public boolean canReadLocation() {
                return false;
            }

            @Override
            public Location getLocation() {
                return location;
            }

            @Override
            public boolean canUseMacAddress() {
                return false;
            }
        });
        new ZjDspNativeAdProvider(activity, "native1", recorder(ZjDspNativeAdProvider.NativeAdProviderListener.class, calls)).loadAd(1);
        await(() -> calls.containsKey("onNativeAdLoaded"));
        Map<String, String> request = lastRequest();
        // With canUseAndroidId and canUsePhoneState false, android_id and imei still come from the
        // controller's getters; imsi and mac, which have no getter here, go out empty.
        assertEquals("host-aid", request.get("android_id"));
        assertEquals("host-imei", request.get("imei"));
        assertEquals("", request.get("imsi"));
        assertEquals("", request.get("mac"));
        // Location is sent as longitude then latitude, comma-separated, taken from the controller
        // even though canReadLocation is false.
        assertEquals("1.5,2.5", request.get("location"));
    }
}
