/*
 * Checks the host activities and the fragment that run plug-in pages. SdkManager.startActivity
 * fires an intent for ZjCompatExtActivity, ZjExtActivity takes its page class from extra TA and
 * its theme from TB, and ZjFragment takes its fragment class from argument FTA. shownText reads
 * back whatever text the page placed first in the content view. The last test shows that each
 * host, given the other host's page class, finishes during create.
 */
package com.zj.zjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.activity.ZjCompatExtActivity;
import com.zj.zjsdk.activity.ZjExtActivity;
import com.zj.zjsdk.internal.core.SdkManager;
import com.zj.zjsdk.widget.ZjFragment;
import com.zj.zjsdkplug.ExtPage;
import com.zj.zjsdkplug.FragmentPage;
import com.zj.zjsdkplug.PlugPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZjPagesTest {

    /**
     * Relies on the page having set a TextView as the first content child; any other view makes
     * the cast throw.
     */
    private static String shownText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private static Intent extIntent(String page, String theme) {
        return new Intent(RuntimeEnvironment.getApplication(), ZjExtActivity.class)
                .putExtra("TA", page).putExtra("TB", theme);
    }

    /** SdkManager starts ZjCompatExtActivity, which runs the page's onCreate. */
    @Test
    public void compatHostRunsThePageStartedThroughSdkManager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SdkManager.getInstance().startActivity(activity, PlugPage.class.getName());
        // The intent that SdkManager fired is read back and used to build the host activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ZjCompatExtActivity host = Robolectric.buildActivity(ZjCompatExtActivity.class, intent).setup().get();
        assertEquals("plug-in page", shownText(host));
        assertFalse(host.isFinishing());
    }

    /** ZjExtActivity takes the page from TA and the theme from TB. */
    @Test
    public void extHostRunsThePageInTheGivenTheme() {
        ZjExtActivity host = Robolectric.buildActivity(ZjExtActivity.class,
                extIntent(ExtPage.class.getName(), "Theme.AppCompat.Light.NoActionBar")).setup().get();
        assertEquals("plug-in page", shownText(host));
        // The NoActionBar theme passed in TB leaves the host with no support action bar, which
        // shows the theme was applied.
        assertNull(host.getSupportActionBar());
        assertFalse(host.isFinishing());
    }

    /** A ZjFragment with an FTA argument shows the plug-in fragment's view. */
    @Test
    public void zjFragmentShowsThePlugInFragment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment is added into the container by this id.
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        ZjFragment fragment = new ZjFragment();
        Bundle args = new Bundle();
        args.putString("FTA", FragmentPage.class.getName());
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view exists for the assertion.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        assertEquals("plug-in fragment", ((TextView) fragment.getView()).getText().toString());
    }

    /** A class that is not a page for the host ends the host activity, which then closes cleanly. */
    @Test
    public void aClassThatIsNotAPageEndsTheHost() {
        Intent compat = new Intent(RuntimeEnvironment.getApplication(), ZjCompatExtActivity.class)
                .putExtra("className", ExtPage.class.getName());
        ActivityController<ZjCompatExtActivity> compatHost = Robolectric.buildActivity(ZjCompatExtActivity.class, compat).create();
        assertTrue(compatHost.get().isFinishing());
        // Destroying a host that finished in create must complete without throwing.
        compatHost.destroy();
        ActivityController<ZjExtActivity> extHost = Robolectric.buildActivity(ZjExtActivity.class,
                extIntent(PlugPage.class.getName(), null)).create();
        assertTrue(extHost.get().isFinishing());
        extHost.destroy();
    }
}
