package com.ys.resemble.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.ys.resemble.R;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each ad place from the app's start, with the ad config of the sample data unless a test swaps one ad. */
@RunWith(RobolectricTestRunner.class)
public class AdPlacesTest {
    /**
     * Every test sets this, so tearDown can always stop it.
     */
    private Ads ads;
    private VideoPlayDetailActivity detail;

    @After
    public void tearDown() {
        ads.stop();
    }

    private void openDetail(String place, String ad) throws Exception {
        // One test opens several screens; the previous server is stopped and the Rx hooks are
        // reset before the next one starts.
        if (ads != null) {
            ads.stop();
        }
        // With place null, the sample data's ad config is used as it is.
        ads = new Ads(place, ad);
        detail = Robolectric.buildActivity(VideoPlayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayDetailActivity.class).putExtra("id", 1)).setup().get();
        // Runs the posted main-thread work so that server answers reach the views before the
        // assertions.
        Ads.idle();
    }

    private ViewGroup slot() {
        return detail.findViewById(R.id.fl_ad);
    }

    /** Taps episode 0 in the cache picker and tells whether it is marked before and after the ad has played. */
    private String cacheFirstEpisode() {
        detail.findViewById(R.id.tv_cache).performClick();
        Ads.idle();
        RecyclerView cache = detail.findViewById(R.id.rv_cache);
        cache.getChildAt(0).performClick();
        // Read before idling, so it shows the state before the ad has played.
        int before = cache.getChildAt(0).findViewById(R.id.iv_download).getVisibility();
        Ads.idle();
        int after = cache.getChildAt(0).findViewById(R.id.iv_download).getVisibility();
        // For example, "false true" means the episode is marked only after the ad.
        return (before == View.VISIBLE) + " " + (after == View.VISIBLE);
    }

    /** The launcher shows the home interstitial, counts it and reports its show, a tap on it and its 关闭 in scene 9. */
    @Test
    public void launcherShowsCountsAndReportsTheHomeInterstitial() throws Exception {
        ads = new Ads(null, null);
        // The check is made against the count read before launch, so it holds whatever the count
        // was.
        int shown = AdNumShowDao.getInstance().getNum(107);
        Robolectric.buildActivity(MainActivity.class).setup();
        Ads.idle();
        assertEquals(shown + 1, AdNumShowDao.getInstance().getNum(107));
        // Tap the ad first, then its 关闭.
        Ads.tapInterstitial(0);
        Ads.tapInterstitial(1);
        // In order: the show, the tap and the 关闭, each as "type scene adId", all for ad 31 in
        // scene 9.
        assertEquals(asList("2 9 31", "3 9 31", "5 9 31"), ads.reports());
    }

    /** The detail screen's ad slot holds the ZJ express ad, gone once closed. */
    @Test
    public void slotHoldsTheZjExpressAdUntilClosed() throws Exception {
        openDetail(null, null);
        ViewGroup ad = (ViewGroup) slot().getChildAt(0);
        assertEquals("AD zj_detail", ((TextView) ad.getChildAt(0)).getText().toString());
        ad.getChildAt(1).performClick();
        assertEquals(0, slot().getChildCount());
    }

    /** A GDT express ad in the slot, gone once closed. */
    @Test
    public void slotHoldsTheGdtExpressAdUntilClosed() throws Exception {
        // The "detail" place now holds only this ad.
        openDetail("detail", "{sdk_ad_id: 'gdt_express', ad_type: 2, ad_source_id: 2, ad_id: 42}");
        NativeExpressADView ad = (NativeExpressADView) slot().getChildAt(0);
        ad.getChildAt(1).performClick();
        assertEquals(0, slot().getChildCount());
    }

    /** A GDT self-render ad is bound into the slot. */
    @Test
    public void slotHoldsTheGdtSelfRenderAd() throws Exception {
        openDetail("detail", "{sdk_ad_id: 'gdt_unified', ad_type: 3, ad_source_id: 2, ad_id: 43}");
        assertEquals("AD gdt_unified", ((TextView) slot().getChildAt(0)).getText().toString());
    }

    /** Pausing shows the pause interstitial (counted, reported) and its 关闭 resumes the player through the player bus. */
    @Test
    public void pauseShowsThePauseInterstitialAndItsCloseResumes() throws Exception {
        openDetail(null, null);
        TextView player = detail.findViewById(R.id.tv_player);
        // Tapping the player pauses it, and the pause shows the interstitial.
        player.performClick();
        Ads.idle();
        assertEquals("已暂停：第1集", player.getText().toString());
        Ads.tapInterstitial(1);
        assertEquals("第1集", player.getText().toString());
        assertEquals(1, AdNumShowDao.getInstance().getNum(193));
        // containsAll, not an exact list, because the screen's other ads report as well.
        assertTrue(ads.reports().containsAll(asList("2 10 33", "5 10 33")));
    }

    /** A ZJ full-screen or GDT reward video marks the episode; a failed ad leaves it. */
    @Test
    public void cachingPlaysTheConfiguredVideo() throws Exception {
        // Each case gives the cache ad, then whether the episode is marked before and after it
        // plays.
        String[][] cases = {
                {"{sdk_ad_id: 'zj_full', ad_type: 5, ad_source_id: 1, ad_id: 35}", "false true"},
                {"{sdk_ad_id: 'gdt_reward', ad_type: 4, ad_source_id: 2, ad_id: 36}", "false true"},
                {"{sdk_ad_id: 'fail_cache', ad_type: 4, ad_source_id: 1, ad_id: 37}", "false false"}};
        for (String[] testCase : cases) {
            // Each case gets a fresh server and a fresh screen.
            openDetail("cache", testCase[0]);
            // The ad JSON is the failure message, so a failure names its case.
            assertEquals(testCase[0], testCase[1], cacheFirstEpisode());
        }
    }
}
