package com.zj.zjdsp;

import android.app.Application;
import android.content.Context;

import com.zj.zjdsp.internal.activitytracker.ActivityTracker;
import com.zj.zjdsp.internal.activitytracker.DeviceInfo;
import com.zj.zjdsp.internal.config.AdConfig;

/**
 * SDK entry: init stores the settings, collects the device info sent with each ad request and
 * starts tracking the current activity.
 */
public class ZjDspSdk {
    private static final String VERSION = "1.0.0";

    public static void init(Context context, String appId, boolean debug, String wxAppId, ZjDspCustomController customController) {
        // Only the application context is passed on, so the SDK keeps no reference to a caller's
        // activity.
        Context appContext = context.getApplicationContext();
        AdConfig.getInstance().init(appContext, appId, debug, wxAppId);
        DeviceInfo.getInstance().init(customController);
        // Activity tracking starts only when the application context is an Application. Otherwise
        // ActivityTracker stays empty.
        if (appContext instanceof Application) {
            Application application = (Application) appContext;
            application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        }
    }

    public static String getVer() {
        return VERSION;
    }
}
