/*
 * Lets one host activity run screen logic named by a class name. The constructor applies an
 * optional theme taken from the launch extras. It then instantiates the class named in the TA
 * extra, preferring the plug-in's class loader, and requires that class to implement
 * IActivityLifeCycle. Each forwarding method relays one activity callback (lifecycle, key, menu,
 * result or permission) to that object.
 */
package com.zj.zjsdk.internal.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.api.IActivityLifeCycle;
import com.zj.zjsdk.internal.util.SdkLogger;

public class ExtActivityDelegate {

    private final AppCompatActivity activity;
    private final IActivityLifeCycle lifeCycle;
    /**
     * Intent extras captured at construction and handed to the lifecycle object in onCreate. Null
     * when the intent carried none.
     */
    private Bundle extras;

    public ExtActivityDelegate(AppCompatActivity activity) {
        this.activity = activity;

        Intent intent = activity.getIntent();
        if (intent != null) {
            extras = intent.getExtras();
        }

        try {
            if (extras != null) {
                String theme = extras.getString("TB", null);
                if (!TextUtils.isEmpty(theme)) {
                    // getIdentifier returns 0 when no style with that name exists in the app's
                    // package, so an unknown name leaves the theme unchanged.
                    int themeId = activity.getResources().getIdentifier(theme, "style", activity.getPackageName());
                    if (themeId > 0) activity.setTheme(themeId);
                }
            }
        } catch (Throwable e) {
            // A theme failure is only logged. It does not stop the lifecycle object from being
            // created below.
            SdkLogger.log(ZjSdk.TAG, e);
        }

        // Stays as this text when the IllegalAccessException or InstantiationException branch
        // runs, because those branches do not set a message.
        String message = "newInstance error";
        try {
            assert intent != null;
            String className = intent.getStringExtra("TA");
            ClassLoader loader = SdkManager.getInstance().getClassLoader();
            // Uses the plug-in loader once SdkManager has created one. Otherwise Class.forName
            // resolves the name through this class's own loader. If the intent was null, the
            // getStringExtra call above throws, and the Throwable branch reports
            // NullPointerException.
            Class<?> clazz = loader != null ? loader.loadClass(className) : Class.forName(className);
            // newInstance needs an accessible no-argument constructor. Without one, the
            // InstantiationException or IllegalAccessException branch is taken.
            Object instance = clazz.newInstance();
            if (instance instanceof IActivityLifeCycle) {
                lifeCycle = (IActivityLifeCycle) instance;
                // The object receives this delegate before any callback is forwarded, so it can
                // already reach the activity and the class loader through it.
                lifeCycle.a(this);
                return;
            } else {
                message = "instanceof not matched";
            }
        } catch (ClassNotFoundException e) {
            message = "class not found";
        } catch (IllegalAccessException | InstantiationException ignore) {
        } catch (Throwable e) {
            message = e.getClass().getSimpleName();
        }

        // Every path that did not return ends here, so a constructed delegate always holds a
        // non-null lifeCycle. For example, an unknown class name gives "start activity error:
        // class not found".
        throw new RuntimeException("start activity error: " + message);
    }

    /**
     * Prefers the plug-in loader so that plug-in classes resolve, and falls back to the activity's
     * own loader when none exists.
     */
    public ClassLoader getClassLoader() {
        ClassLoader loader = SdkManager.getInstance().getClassLoader();

        return loader != null ? loader : activity.getClassLoader();
    }

    /**
     * Turns on the home-as-up affordance only when a support action bar exists. Any Throwable
     * raised while doing so is swallowed.
     */
    public void showActionBar() {
        try {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Throwable ignore) {}
    }

    /**
     * Returns false without a lifecycle object; otherwise returns whatever its a(int) returns.
     * onOptionsItemSelected follows the same rule with b(MenuItem).
     */
    public boolean onKeyDown(int keyCode) {
        if (lifeCycle != null) {
            return lifeCycle.a(keyCode);
        }

        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (lifeCycle != null) {
            return lifeCycle.b(item);
        }

        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (lifeCycle != null) {
            lifeCycle.a(requestCode, resultCode, intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (lifeCycle != null) {
            lifeCycle.a(requestCode, permissions, grantResults);
        }
    }

    public void onCreate() {
        // lifeCycle is always set once construction succeeds. The extras passed here may still be
        // null.
        lifeCycle.a(extras);
    }

    public void onDestroy() {
        if (lifeCycle != null) {
            lifeCycle.f();
        }
    }

    public void onPause() {
        if (lifeCycle != null) {
            lifeCycle.d();
        }
    }

    public void onRestart() {
        if (lifeCycle != null) {
            lifeCycle.c();
        }
    }

    public void onResume() {
        if (lifeCycle != null) {
            lifeCycle.b();
        }
    }

    public void onStart() {

        if (lifeCycle != null) {
            lifeCycle.a();
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void onStop() {
        if (lifeCycle != null) {
            lifeCycle.e();
        }
    }

}
