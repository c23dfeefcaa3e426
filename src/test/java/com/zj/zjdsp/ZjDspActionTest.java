/*
 * Exercises the DSP SDK's click actions end to end under Robolectric, with the shared server from
 * Dsp serving adverts, files and event reports. setUp starts that server, registers the download
 * provider and disk space, initialises the SDK and gives each test a visible activity whose
 * FrameLayout hosts the ad views. Tests load ads through providers with recording listeners, wait
 * on the main looper for callbacks, perform clicks, then check the intents started and the events
 * the server logged under each advert's item id. The last two tests call ZjDspDownload and
 * DownloadController directly.
 */
package com.zj.zjdsp;

import static com.zj.zjdsp.Dsp.await;
import static com.zj.zjdsp.Dsp.errorCode;
import static com.zj.zjdsp.Dsp.events;
import static com.zj.zjdsp.Dsp.hasEvent;
import static com.zj.zjdsp.Dsp.lastRequest;
import static com.zj.zjdsp.Dsp.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.zj.zjdsp.act.ZjDspPageActivity;
import com.zj.zjdsp.act.ZjDspRewardVideoActivity;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAd;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdListener;
import com.zj.zjdsp.ad.ZjDspFeedFullVideoAdProvider;
import com.zj.zjdsp.ad.ZjDspNativeAd;
import com.zj.zjdsp.ad.ZjDspNativeAdProvider;
import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.internal.download.DownloadController;
import com.zj.zjdsp.internal.download.DownloadManager;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.splash.SplashAdView;
import com.zj.zjdsp.internal.view2.AdVideoView;
import com.zj.zjdsp.open.ZjDspDownload;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.DspAdServer;

/** Click actions (landing page, apk download and install, WeChat), file downloads and the video ads. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspActionTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty map of
     * method name to last arguments.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private DspAdServer server;
    private Application app;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // Runs before ZjDspSdk.init so the base URL property is already set when the SDK starts.
        server = Dsp.server();
        app = RuntimeEnvironment.getApplication();
        // The device creates the manifest's OkDownload provider at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Free space, which the downloader checks before writing.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        ZjDspSdk.init(app, "app1", true, "wx1", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container must be attached first, since visible works through its root view's
        // ViewRootImpl.
        activity.setContentView(container);
        visible(container);
    }

    /** Robolectric's window manager does not mark the app visible; do what it would. */
    private static void visible(View view) {
        // dispatchAppVisibility is a hidden method reached by reflection; the 100 ms idle lets the
        // change and anything it posts run.
        ReflectionHelpers.callInstanceMethod(view.getRootView().getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @SuppressWarnings("unchecked")
    private Button nativeAdButton(String adId) throws Exception {
        // The listener is a recorder, so the load result appears as an onNativeAdLoaded entry in
        // calls.
        new ZjDspNativeAdProvider(activity, adId, recorder(ZjDspNativeAdProvider.NativeAdProviderListener.class, calls)).loadAd(1);
        await(() -> calls.containsKey("onNativeAdLoaded"));
        // Takes the first ad from the list handed to onNativeAdLoaded.
        ZjDspNativeAd ad = ((List<ZjDspNativeAd>) calls.get("onNativeAdLoaded")[0]).get(0);
        Button button = new Button(activity);
        container.addView(button);
        // Binds the button as the ad's clickable view, so performClick on it runs the advert's
        // click action.
        ad.bindView(container, Collections.<View>singletonList(button));
        return button;
    }

    private Intent nextStarted() throws Exception {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait;
        // getNextStartedActivity removes it from the queue, so a second call would return the next
        // one.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void h5ClickShowsTheLandingPageAndReportsItsOpenAndClose() throws Exception {
        Button button = nativeAdButton("native1");
        button.performClick();
        Intent intent = nextStarted();
        // The h5 advert opens in the SDK's ZjDspPageActivity.
        assertEquals(ZjDspPageActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started intents, so the page is built from the captured
        // intent.
        ActivityController<ZjDspPageActivity> controller = Robolectric.buildActivity(ZjDspPageActivity.class, intent).setup();
        ZjDspPageActivity page = controller.get();
        // The web view is the first child of the page's content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.getBaseUrl() + "/landing.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView fetches nothing, so the title callback is fired by hand and the
        // page copies it into its own title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Landing");
        assertEquals("Landing", page.getTitle());
        // A secure page loads no plain-HTTP parts, and an alert is answered so the page's script goes on.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The JsResult callback does nothing here; getResult shows whether the client confirmed
        // the alert.
        JsResult alert = new JsResult(result -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "hi", alert) && alert.getResult());
        // An http link stays in the web view (false), while a weixin: URL is handed out (true) as
        // an intent carrying the same URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "/next.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        assertEquals("weixin://wap/pay?id=1", nextStarted().getDataString());
        // The open event arrives while the page is live; the close event only after the page is
        // destroyed, not on back press alone.
        await(() -> hasEvent("n-1", "EVENT_PAGE_OPEN"));
        assertFalse(hasEvent("n-1", "EVENT_PAGE_CLOSE"));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        await(() -> hasEvent("n-1", "EVENT_PAGE_CLOSE"));
        // A host that has finished (a splash host, say) still opens the page, from the application.
        activity.finish();
        button.performClick();
        assertEquals(ZjDspPageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wechatMiniProgramWithoutWechatIsRefusedByTheWechatSdk() throws Exception {
        Button button = nativeAdButton("wx1");
        activity.finish();   // a finished host hands the launch to the application
        button.performClick();
        assertEquals("2", lastRequest().get("wx_open_sdk"));
        await(() -> hasEvent("w-1", "EVENT_CLICK"));
        // The refusal shows only in the WeChat SDK's log, so the test waits for that line; no
        // activity starts and no page-open failure is reported.
        await(() -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(hasEvent("w-1", "EVENT_PAGE_OPEN_FAIL"));
    }

    private static boolean logged(String tag, String text) {
        // Substring match on the message of each log item under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appAdvertInAFeedVideoDownloadsInstallsAndThenOpensByDeepLink() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ZjDspFeedFullVideoAdProvider provider = new ZjDspFeedFullVideoAdProvider(activity, "video1", recorder(ZjDspFeedFullVideoAdProvider.FeedFullVideoAdProviderListener.class, calls));
        SplashAdView view = feedVideo(provider);
        assertEquals("ExpressFullVideoFeed", lastRequest().get("ad_type"));
        // onRenderSuccess receives the same view that getAdView returned.
        assertEquals(view, calls.get("onRenderSuccess")[0]);
        await(() -> calls.containsKey("onAdShow") && hasEvent("v-1", "EVENT_SHOW"));
        assertEquals(server.getBaseUrl() + "/v.mp4", shadowOf(SplashAdView.getVideoView(view)).getVideoPath());
        Button cta = SplashAdView.getCtaLayout(view).getCtaBtn();
        // Runs posted tasks so the button label is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载", cta.getText().toString());
        final List<String> labels = new CopyOnWriteArrayList<>();
        // Collects each label the button takes after the click, in order.
        cta.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                labels.add(s.toString());
            }
        });
        cta.performClick();
        await(() -> hasEvent("v-1", "EVENT_DOWNLOAD_START") && hasEvent("v-1", "EVENT_DOWNLOAD_SUCCESS") && hasEvent("v-1", "EVENT_INSTALL_SUCCESS"));
        assertTrue(hasEvent("v-1", "EVENT_CLICK") && calls.containsKey("onAdClicked"));
        // The apk was fetched from the server's /app.apk path.
        assertTrue(server.pings.contains("/app.apk"));
        // Saved in the cache's zj_dsp_download folder; its bytes must match the app.apk that Dsp
        // copied beside adverts.json.
        File apk = new File(app.getCacheDir(), "zj_dsp_download/game.apk");
        assertEquals(new String(Files.readAllBytes(new File(Dsp.adverts.getParent(), "app.apk").toPath())), new String(Files.readAllBytes(apk.toPath())));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI of the ZjDspFileProvider authority with read permission
        // and a new task, since the file lives in the app's private cache.
        assertEquals("content://com.ys.resemble.ZjDspFileProvider/zj_dsp_download/game.apk", install.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        await(() -> labels.contains("安装"));
        // Exactly two label changes: one when the download starts and one when it finishes.
        assertEquals(Arrays.asList("下载中", "安装"), labels);

        // Once installed, the next advert opens the app by its deep link.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = game.packageName;
        handler.activityInfo.name = "Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent().setData(Uri.parse("game://open")), handler);
        // A second load on the same provider; feedVideo drops the previous onFeedAdLoaded so it
        // waits for the new ad.
        cta = SplashAdView.getCtaLayout(feedVideo(provider)).getCtaBtn();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", cta.getText().toString());
        cta.performClick();
        assertEquals("game://open", nextStarted().getDataString());
        // Taken away within half a second of showing, the videos are released without resuming.
        container.removeAllViews();
        // Idling past half a second lets any delayed task run; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    private SplashAdView feedVideo(ZjDspFeedFullVideoAdProvider provider) throws Exception {
        // Removed so the await below matches this load rather than the previous one.
        calls.remove("onFeedAdLoaded");
        provider.loadAd(1);
        await(() -> calls.containsKey("onFeedAdLoaded"));
        ZjDspFeedFullVideoAd ad = ((List<ZjDspFeedFullVideoAd>) calls.get("onFeedAdLoaded")[0]).get(0);
        // The listener is set before render so render callbacks such as onRenderSuccess reach the
        // recorder.
        ad.setAdListener(recorder(ZjDspFeedFullVideoAdListener.class, calls));
        ad.render();
        container.addView(ad.getAdView());
        return (SplashAdView) ad.getAdView();
    }

    @Test
    public void rewardVideoPlaysRewardsOnceAfterTheValidDurationAndClosesOnBack() throws Exception {
        ZjDspRewardVideoAd ad = new ZjDspRewardVideoAd(activity, "reward1", recorder(ZjDspRewardVideoAdListener.class, calls), true);
        // Before any load the ad is not ready, and showAd reports error 10008 through the listener
        // instead of starting a page.
        assertFalse(ad.isReady());
        ad.showAd(activity);
        assertEquals(10008, errorCode(calls, "onRewardVideoAdError"));
        ZjDspRewardVideoAd.RewardOptions options = new ZjDspRewardVideoAd.RewardOptions();
        options.a = "user-1";
        options.b = 5;
        options.c = "金币";
        // Options and sound are set before loadAd so they reach the request and the page, which
        // starts muted.
        ad.setOptions(options);
        ad.setSoundEnabled(false);
        ad.loadAd();
        await(() -> calls.containsKey("onRewardVideoAdLoaded"));
        // Loaded also implies the video-cached callback has fired.
        assertTrue(ad.isReady() && calls.containsKey("onRewardVideoAdVideoCached"));
        Map<String, String> request = lastRequest();
        assertEquals("RewardVideo", request.get("ad_type"));
        assertEquals("user-1", request.get("user_id"));
        assertEquals("5", request.get("reward_amount"));
        ad.showAd(activity);
        // Showing uses up the loaded ad, so it is no longer ready.
        assertFalse(ad.isReady());
        Intent intent = nextStarted();
        assertEquals(ZjDspRewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("查看详情", intent.getStringExtra("state"));
        ActivityController<ZjDspRewardVideoActivity> controller = Robolectric.buildActivity(ZjDspRewardVideoActivity.class, intent).setup();
        ZjDspRewardVideoActivity page = controller.get();
        SplashAdView view = (SplashAdView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(SplashAdView.isMuted(view));
        // The page's view is made visible before the show callback and event are awaited.
        visible(view);
        await(() -> calls.containsKey("onRewardVideoAdShow") && hasEvent("r-1", "EVENT_SHOW"));
        AdVideoView video = SplashAdView.getVideoView(view);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(server.getBaseUrl() + "/v.mp4", shadowVideo.getVideoPath());
        // Robolectric's VideoView has no real player, so a 5000 ms duration is set and a prepared
        // MediaPlayer of that length is passed to the prepared listener to start the timeline.
        shadowVideo.setDuration(5000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("v.mp4");
        player.prepare();
        shadowVideo.getOnPreparedListener().onPrepared(player);
        // The close control is the view's fifth child.
        View close = view.getChildAt(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Timeline: at 600 ms close is hidden and back does not finish the page; after seeking to
        // 2000 ms close shows but no reward yet; after 3000 ms the reward fires.
        assertEquals(View.GONE, close.getVisibility());
        page.onBackPressed();
        assertFalse(page.isFinishing());
        video.seekTo(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertFalse(calls.containsKey("onRewardVideoAdReward"));
        video.seekTo(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(calls.containsKey("onRewardVideoAdReward"));
        // Turning the device keeps the page, so its reward is not given again.
        RuntimeEnvironment.setQualifiers("+land");
        // assertSame checks the activity survived the change instead of being recreated.
        controller.configurationChange();
        assertSame(page, controller.get());
        // Completion is fired by hand with a null player.
        shadowVideo.getOnCompletionListener().onCompletion(null);
        assertTrue(calls.containsKey("onRewardVideoAdVideoComplete"));
        // After completion the bottom call-to-action appears, and clicking it opens the landing
        // page.
        assertEquals(View.VISIBLE, SplashAdView.getBottomCtaView(view).getVisibility());
        SplashAdView.getBottomCtaView(view).getCtaBtn().performClick();
        assertEquals(ZjDspPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        await(() -> calls.containsKey("onRewardVideoAdClose") && calls.containsKey("onRewardVideoAdClick") && hasEvent("r-1", "EVENT_FINISH")
                && hasEvent("r-1", "EVENT_COMPLETED") && hasEvent("r-1", "EVENT_CLICK") && hasEvent("r-1", "EVENT_CLOSE"));
        // Exactly one close and one finish event, despite the rotation and two back presses.
        assertEquals(1, events("r-1", "EVENT_CLOSE"));
        assertEquals(1, events("r-1", "EVENT_FINISH"));
    }

    @Test
    public void newTaskGivesRisingPercentsAndSuccessOrFailure() throws Exception {
        // 4 << 20 = 4,194,304 bytes of seeded random data, the same each run, so progress passes
        // through several steps.
        byte[] data = new byte[4 << 20];
        new Random(1).nextBytes(data);
        Files.write(new File(Dsp.adverts.getParent(), "big.bin").toPath(), data);
        File dir = Files.createTempDirectory("dl").toFile();
        Locale.setDefault(new Locale("ar"));   // a locale whose digits and percent sign are not ASCII
        final List<Object> got = new CopyOnWriteArrayList<>();
        ZjDspDownload.DownloadListener listener = new ZjDspDownload.DownloadListener() {
            public void onStart() {
                got.add("start");
            }

            public void onProgress(int percent) {
                got.add(percent);
            }

            public void onSuccess() {
                got.add("success");
            }

            public void onFailure(String stack) {
                got.add("failure");
            }
        };
        ZjDspDownload.newTask(server.getBaseUrl() + "/big.bin", dir.getPath(), "big.bin", listener);
        await(() -> got.contains("success"));
        assertEquals("start", got.get(0));
        // got holds start, percents, then success; the second-to-last is 100, and from index 2
        // each percent exceeds the one before, e.g. [start, 10, 37, 100, success].
        assertEquals(100, got.get(got.size() - 2));
        for (int i = 2; i < got.size() - 1; i++) {
            assertTrue((Integer) got.get(i) > (Integer) got.get(i - 1));
        }
        // The saved file must have all 4,194,304 bytes.
        assertEquals(data.length, new File(dir, "big.bin").length());
        // The same listener is reused; a missing file must end in failure.
        got.clear();
        ZjDspDownload.newTask(server.getBaseUrl() + "/missing.bin", dir.getPath(), "missing.bin", listener);
        await(() -> got.contains("failure"));
    }

    @Test
    public void apkDownloadFailuresAreReported() throws Exception {
        // A file name climbing out of the folder with ../ fails inside start without a fetch:
        // onFailure is already recorded, the controller is available again and the server never
        // sees /app.apk?bad.
        DownloadController badName = controller("{\"ad_item_id\": \"x-1\", \"click_action\": {\"type\": \"App\", \"apk_url\": \"" + server.getBaseUrl()
                + "/app.apk?bad\", \"apk_file_name\": \"../../evil.apk\"}}");
        assertFalse(badName.isDownloaded());
        badName.start();
        assertTrue(calls.containsKey("onFailure") && badName.isAvailable());
        calls.clear();
        // A missing apk fails only after the request, so the test waits for onFailure and
        // EVENT_DOWNLOAD_FAIL for item x-2.
        controller("{\"ad_item_id\": \"x-2\", \"click_action\": {\"type\": \"App\", \"apk_url\": \"" + server.getBaseUrl()
                + "/missing.apk\", \"apk_file_name\": \"missing.apk\"}}").start();
        await(() -> calls.containsKey("onFailure") && hasEvent("x-2", "EVENT_DOWNLOAD_FAIL"));
        assertFalse(server.pings.contains("/app.apk?bad"));
    }

    private DownloadController controller(String advert) throws Exception {
        // The controller comes from DownloadManager for an advert built from JSON; its callback
        // records into this test's calls map.
        DownloadController controller = DownloadManager.getController(new Advert(new JSONObject(advert)));
        controller.setCallback(recorder(DownloadController.Callback.class, calls));
        return controller;
    }
}
