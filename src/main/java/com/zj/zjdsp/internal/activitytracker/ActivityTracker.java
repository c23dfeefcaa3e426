/*
 * Keeps a weak reference to the most recently resumed activity, registered as lifecycle callbacks
 * by ZjDspSdk.init when the app context is an Application. getCurrentActivity returns it, or null
 * once it has been destroyed or collected.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the last resumed activity, held weakly, for actions that need one when the ad's own
 * activity is gone.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker instance = new ActivityTracker();
    /**
     * Held weakly so that this static singleton does not keep a finished activity alive.
     */
    private WeakReference<Activity> current;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return current != null ? current.get() : null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume replaces the reference, so the last activity to resume wins; pausing does
        // not clear it.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying an older activity later keeps a newer resumed one.
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
