/*
 * Drives ZjInterstitialHomeManager under Robolectric against the Ads test helper. Each test builds
 * a manager for an activity with a scene number, hands it an entry parsed from JSON and idles Ads
 * so the load completes. It then checks the shared AppApplication flag, the show count kept by
 * AdNumShowDao and the report strings that Ads collected. setUp and tearDown give each test its
 * own Ads and stop it afterwards.
 */
package com.ys.resemble.util.zjad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ys.resemble.ad.Ads;
import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.AppApi;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page interstitial in another scene than home, and a failed load. */
@RunWith(RobolectricTestRunner.class)
public class ZjInterstitialHomeManagerTest {
    private Ads ads;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ads = new Ads(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ads.stop();
    }

    /**
     * Only sdk_ad_id varies between entries; the fixed ad_id 31 is the last field of each success
     * report, as in "2 15 31".
     */
    private static AdInfoDetailEntry entry(String sdkAdId) {
        return AppApi.GSON.fromJson("{sdk_ad_id: '" + sdkAdId + "', ad_type: 1, ad_source_id: 1, ad_id: 31}", AdInfoDetailEntry.class);
    }

    /** The search scene (15) clears searchAdInterstitialShow on show, counts under 183 and reports show and close in scene 15. */
    @Test
    public void searchSceneClearsTheFlagAndReportsInItsScene() {
        // Set to true first, so reading false after the show proves the manager cleared it.
        AppApplication.searchAdInterstitialShow = true;
        ZjInterstitialHomeManager manager = new ZjInterstitialHomeManager(activity, true, 15);
        manager.loadAd(entry("zj_search"));
        Ads.idle();
        assertFalse(AppApplication.searchAdInterstitialShow);
        assertEquals(1, AdNumShowDao.getInstance().getNum(183));
        Ads.tapInterstitial(1);
        assertEquals(asList("2 15 31", "5 15 31"), ads.reports());
    }

    /** A failed load reports type 1 with ad id 0 and releases the manager. */
    @Test
    public void failedLoadReportsTypeOneAndReleases() {
        ZjInterstitialHomeManager manager = new ZjInterstitialHomeManager(activity, false, 9);
        manager.loadAd(entry("fail_home"));
        Ads.idle();
        // The single report carries ad id 0 although the entry holds 31, so this path does not
        // take the id from the entry.
        assertEquals(asList("1 9 0"), ads.reports());
        assertNull(manager.adListener);
        assertEquals(0, AdNumShowDao.getInstance().getNum(107));
    }
}
