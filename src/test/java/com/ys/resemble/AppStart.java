/*
 * Prints what the screens show instead of asserting. Settings are written before any activity is
 * built. A wait that runs out returns false and does not fail the run, so a slow or missing reply
 * shows up as missing output.
 */
package com.ys.resemble;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ys.resemble.ad.Ads;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.ui.main.MainActivity;
import com.ys.resemble.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import server.AppApiServer;

/**
 * The start: runs the app's API server stand-in on the data file (-Dapp.data), signs in the user
 * of -Dapp.user.id / -Dapp.user.name, launches the launcher, taps 关闭 on its interstitial if it shows,
 * taps its video and prints the detail screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Falls back to stubs/app-api-sample.json, relative to the working directory, when
        // app.data is unset.
        AppApiServer server = new AppApiServer(System.getProperty("app.data", "stubs/app-api-sample.json"), 0);
        // commit writes synchronously, so these values are stored before the print below and
        // before the launch reads them.
        UserUtils.getSettings().edit().putString("api_base_url", server.getBaseUrl())
                .putInt("user_id", Integer.getInteger("app.user.id", 1))
                .putString("user_name", System.getProperty("app.user.name", "小明")).commit();
        System.out.println("app API server stand-in at " + server.getBaseUrl() + ", signed in as "
                + UserUtils.getUserName() + " (" + UserUtils.getUserId() + ")");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== home");
        print(home.findViewById(android.R.id.content), "");
        // If no dialog appears within the wait, the interstitial tap is skipped and the run goes
        // on.
        if (waitFor(() -> ShadowDialog.getLatestDialog() != null)) {
            Ads.tapInterstitial(1);
        }
        // Waits for two ad reports, but the result is ignored; fewer reports simply print fewer
        // lines.
        waitFor(() -> server.posted("api/ad/report").size() >= 2);
        System.out.println("  home interstitial shown " + AdNumShowDao.getInstance().getNum(107) + " time(s); ad reports:");
        for (Map<String, String> report : server.posted("api/ad/report")) {
            System.out.println("    type " + report.get("type") + ", scene " + report.get("ad_scene") + ", ad " + report.get("ad_id"));
        }
        ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Robolectric only records the start request, so the detail activity is built here from
        // the intent recorded on home.
        VideoPlayDetailActivity detail = Robolectric.buildActivity(VideoPlayDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView player = detail.findViewById(R.id.tv_player);
        // The player label stays empty until the detail reply has been handled.
        waitFor(() -> player.getText().length() > 0);
        System.out.println("== detail");
        print(detail.findViewById(R.id.ll_content), "");
        server.stop();
    }

    /** Runs the main looper until done holds, for up to 5 s (the server answers on its own thread); tells whether it holds. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit comes from 100 rounds of 50 ms. A condition that is already true costs no
        // sleep.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a condition made true by the last idle still counts.
        return done.getAsBoolean();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with non-empty text print a line; a selected one prints as, say, "* 第1集".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view.isSelected() ? "* " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children of a group that is not a TextView gain two more spaces of indent per
                // level.
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof TextView ? "" : "  "));
            }
        }
    }
}
