/*
 * Handles caught throwables. report prints the stack trace only when the shared ad configuration
 * is in debug mode. The other helpers render a throwable as text, either as its full stack trace
 * or as its class name followed by any message.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.util.Log;

import com.zj.zjdsp.internal.config.AdConfig;

public class ErrorReporter {
    public static void report(Throwable exception) {
        if(AdConfig.getInstance().isDebug()) {
            exception.printStackTrace();
        }
    }

    public static String getStackTraceString(Throwable exception) {
        return Log.getStackTraceString(exception);
    }

    public static String describe(Throwable exceptionCauseBy) {
        String simpleName = exceptionCauseBy.getClass().getSimpleName();
        String localizedMessage = exceptionCauseBy.getLocalizedMessage();
        if (localizedMessage != null) {
            simpleName = simpleName + ": " + localizedMessage;
        }
        return simpleName;
    }
}
