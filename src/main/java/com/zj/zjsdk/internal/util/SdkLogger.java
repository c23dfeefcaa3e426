/*
 * Forwards to android.util.Log: messages at debug level, throwables as warning-level stack traces,
 * and errors with both message and throwable.
 */
package com.zj.zjsdk.internal.util;

import android.util.Log;

public class SdkLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, Throwable t) {
        Log.w(tag, Log.getStackTraceString(t));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
