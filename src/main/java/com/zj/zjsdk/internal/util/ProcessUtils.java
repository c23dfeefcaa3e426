package com.zj.zjsdk.internal.util;

import android.content.Context;

public class ProcessUtils {
    /**
     * Null until set; setting null again falls back to the application's default process name.
     */
    private static String mainProcessName;

    /**
     * The name set by the app, else the application's default process.
     */
    public static String getMainProcessName(Context context) {
        if (mainProcessName != null) {
            return mainProcessName;
        }
        return context.getApplicationInfo().processName;
    }

    public static void setMainProcessName(String name) {
        mainProcessName = name;
    }
}
