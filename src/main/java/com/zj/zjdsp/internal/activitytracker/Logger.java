/*
 * Writes SDK log lines through android.util.Log, which is reached by reflection so that a missing
 * class or method is reported instead of thrown. Every line uses the SDK class's simple name as
 * the Android tag, and the caller's tag moves into the message as a "[tag]:" prefix. Debug
 * messages longer than 4000 characters are split into consecutive chunks, and each chunk carries
 * the same prefix.
 */
package com.zj.zjdsp.internal.activitytracker;

import com.zj.zjdsp.ZjDspSdk;

import java.lang.reflect.Method;

public class Logger
{
    private static String getTag()
    {
        return ZjDspSdk.class.getSimpleName();
    }

    public static void verbose(String tag, String message)
    {
        callLog("v", getTag(), formatMessage(tag, message));
    }

    /**
     * 警告 如：非严重错误，供参考，也可放在debug
     */
    public static void warn(String tag, String message)
    {
        callLog("w", getTag(), formatMessage(tag, message));
    }

    /**
     * 警告 如：非严重错误，供参考，也可放在debug
     */
    public static void warn(String tag, String message, Throwable e)
    {
        callLogWithThrowable("w", getTag(), formatMessage(tag, message), e);
    }

    /**
     * 错误，附带异常信息
     */
    public static void error(String tag, String message, Throwable e)
    {
        callLogWithThrowable("e", getTag(), formatMessage(tag, message), e);
    }


    /**
     * 错误
     */
    public static void error(String tag, String message)
    {
        callLog("e", getTag(), formatMessage(tag, message));
    }

    /**
     * 信息 如：接口返回值，解析返回值后,信息描述
     */
    public static void info(String tag, String message)
    {
        callLog("i", getTag(), formatMessage(tag, message));
    }

    /**
     * 调试 如：如：接口返回值，解析返回值后,供测试
     */
    public static void debug(String tag, String message)
    {
        debugChunked(tag, message);
    }

    private static void callLog(String method, String tag, String message)
    {
        try
        {
            // The method name is the level letter of one of Log's static methods ("v", "w", "e",
            // "i", "d"), so invoke takes a null target. Any failure, including a reflection error,
            // goes to ErrorReporter and the line is not logged.
            Class<?> c = Class.forName("android.util.Log");
            Method m = c.getDeclaredMethod(method, String.class, String.class);
            m.invoke(null, tag, message);
        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
    }

    private static void callLogWithThrowable(String method, String tag, String message, Throwable e)
    {
        try
        {
            Class<?> c = Class.forName("android.util.Log");
            // Looks up the three-argument overload so that Log itself appends the throwable's
            // stack trace.
            Method m = c.getDeclaredMethod(method, String.class, String.class, Throwable.class);
            m.invoke(null, tag, message, e);
        }
        catch (Throwable failure)
        {
            ErrorReporter.report(failure);
        }
    }

    private static void debugChunked(String tag,String message) {
        // Recursive split: a 9000-character message logs chunks of 4000, 4000 and 1000 characters.
        // A null message throws here before anything is logged.
        if (message.length() > 4000) {
            callLog("d", getTag(), formatMessage(tag,message.substring(0, 4000)));
            debugChunked(tag,message.substring(4000));
        } else {
            callLog("d", getTag(), formatMessage(tag,message));
        }
    }

    private static String formatMessage(String tag, String message)
    {
        return "[" + tag + "]:" + message;
    }
}
