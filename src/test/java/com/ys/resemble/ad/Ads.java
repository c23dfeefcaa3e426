/*
 * Test fixture. The constructor builds the data file and the server and stores the base URL and
 * the user in the settings. stop shuts the server down and clears the scheduler hooks. A test must
 * stop one instance before making the next, because those hooks are static and last until reset.
 */
package com.ys.resemble.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ys.resemble.util.UserUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.AppApiServer;

/** The app's API server stand-in on the sample data, with one ad place's ad swapped when asked, signed in as 小明 (1); calls run in line. */
public final class Ads {
    public final AppApiServer server;

    public Ads(String place, String ad) throws IOException {
        // Trampoline makes Rx work scheduled on io or on the main thread run on the calling thread
        // instead.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/app-api-sample.json"))).getAsJsonObject();
        if (place != null) {
            JsonArray ads = new JsonArray();
            // parseString is lenient, so test ads may use single quotes and unquoted keys.
            ads.add(JsonParser.parseString(ad));
            // Replaces the place's whole list; for example, place "cache" given one ad ends up
            // holding only that ad.
            data.getAsJsonObject("ad_config").add(place, ads);
        }
        // Writing a temp copy leaves the shared sample file itself unchanged.
        File file = File.createTempFile("ads", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data.toString());
        server = new AppApiServer(file.getPath(), 0);
        // commit stores the URL before the test builds any activity.
        UserUtils.getSettings().edit().putString("api_base_url", server.getBaseUrl()).commit();
        signIn(1, "小明");
    }

    public static void signIn(int id, String name) {
        UserUtils.getSettings().edit().putInt("user_id", id).putString("user_name", name).commit();
    }

    public void stop() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Each ad report as "type scene adId". */
    public List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (Map<String, String> report : server.posted("api/ad/report")) {
            reports.add(report.get("type") + " " + report.get("ad_scene") + " " + report.get("ad_id"));
        }
        return reports;
    }

    public static void idle() {
        // Runs every main-looper task, delayed ones too, advancing the clock as needed.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** Taps the ad (0) or its 关闭 (1) in the latest dialog, the ZJ stand-in's interstitial. */
    public static void tapInterstitial(int view) {
        // With no dialog shown, getLatestDialog returns null and this line throws.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(view).performClick();
        idle();
    }
}
