/*
 * Initializes the ad SDK once per app, in the main process only, and passes user, privacy, age and
 * debug settings on to the SdkManager singleton. Every init overload funnels into the
 * four-argument synchronized version. That version checks the process name, gives SdkManager the
 * application context, runs its initializer, stores the user id and finally sets the initialized
 * flag. Failures are logged and reported through initFail; calls after a success report
 * initSuccess without initializing again. The setters call SdkManager.getInstance() directly and
 * do not check whether init has run.
 */
package com.zj.zjsdk;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.internal.config.BuildInfo;
import com.zj.zjsdk.internal.core.SdkManager;
import com.zj.zjsdk.internal.util.ProcessUtils;
import com.zj.zjsdk.internal.util.SdkLogger;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZjSdk {
    public static final String TAG = "ZjSdk";
    private static List<Integer> plats;
    /**
     * Set only after a whole init attempt succeeds; once true, later init calls skip all work.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public interface ZjSdkInitListener {
        void initSuccess();

        /**
         * 初始化失败
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void initFail(int code, String msg);
    }

    /**
     * 获取版本号
     */
    public static String getSdkVersion(Context context) {
        // The context argument is unused; the version comes from build constants.
        return BuildInfo.versionName;
    }

    /**
     * 初始化聚合广告
     */
    public static void init(Context context, String aggId) {
        // The cast picks the listener overload, since a bare null would be ambiguous against the
        // userId String overload.
        init(context, aggId, (ZjSdkInitListener) null);
    }

    /**
     * 初始化聚合广告
     */
    public static void init(Context context, String aggId, ZjSdkInitListener initListener) {
        init(context, aggId, null, initListener);
    }

    public static void init(Context context, String aggId, String userId) {
        init(context, aggId, userId, null);
    }

    /**
     * 初始化聚合广告
     */
    public static synchronized void init(Context context, String aggId, String userId, ZjSdkInitListener initListener) {
        // The method is synchronized, so two threads cannot both pass this check before the flag
        // is set.
        if (!initialized.get()) {
            String stackTrace;
            try {
                // only the main process may initialize the SDK
                String mainProcessName = ProcessUtils.getMainProcessName(context);
                String processName = context.getApplicationInfo().processName;
                if (!Objects.equals(mainProcessName, processName)) {
                    // Caught by the outer catch below, so a call from another process ends in
                    // initFail with code 999001 rather than an exception.
                    throw new IllegalStateException("ignore init on process: " + processName);
                }
                try {
                    synchronized (SdkManager.class) {
                        SdkManager.getInstance().setContext(context.getApplicationContext());
                    }
                    SdkManager.getInstance().getInitializer().init(context.getApplicationContext(), aggId, initListener);
                    SdkManager.getInstance().setUserId(userId);
                    // Reached only if the initializer and setUserId did not throw, so a failed
                    // attempt leaves the flag false and init can be retried.
                    initialized.set(true);
                    return;
                } catch (Throwable e) {
                    SdkLogger.error(TAG, "init error", e);
                    stackTrace = Log.getStackTraceString(e);
                }
            } catch (Throwable e) {
                SdkLogger.error(TAG, "init error", e);
                stackTrace = Log.getStackTraceString(e);
            }
            // Both failure paths arrive here with stackTrace holding the caught exception's trace.
            if (initListener != null) {
                initListener.initFail(999001, stackTrace);
            }
        } else {
            // A repeat call after a successful init logs and reports success to the new listener.
            Log.e(TAG, "ignore");
            if (initListener != null) {
                initListener.initSuccess();
            }
        }
    }

    /**
     * 设置调试模式
     *
     * @param debug true:debug,false:正式
     */
    public static void isDebug(boolean debug) {
        SdkManager.getInstance().setDebug(debug);
    }


    /**
     * 设置用户年龄
     *
     * @param age 年龄
     */
    public static void setAge(int age) {
        SdkManager.getInstance().setAge(age);
    }

    /**
     * 设置 COPPA 状态
     *
     * @param coppa COPPA 状态
     */
    public static void setCOPPA(int coppa) {
        SdkManager.getInstance().setCoppa(coppa);
    }

    /**
     * 设置 GDPR 状态
     *
     * @param euro GDPR 状态
     */
    public static void setGDPR(boolean euro) {
        SdkManager.getInstance().setGdpr(euro);
    }

    public static List<Integer> getPlats() {
        return plats;
    }

    public static void setPlats(List<Integer> plats) {
        // The list is stored as given and is read back through getPlats.
        ZjSdk.plats = plats;
    }

    /**
     * 设置自己的用户id
     */
    public static void setUserId(String userId) {
        // Null or empty ids are ignored, so any id set earlier stays in place.
        if (userId == null || userId.isEmpty()) return;
        SdkManager.getInstance().setUserId(userId);
    }

    /**
     * 是否个性化
     *
     * @param personalized 个性化状态
     */
    public static boolean setPersonalizedState(int personalized) {
        return SdkManager.getInstance().setPersonalizedState(personalized);
    }

    /**
     * 设置编程式广告状态
     *
     * @param programmatic 编程式广告状态
     */
    public static void setProgrammaticState(int programmatic) {
        SdkManager.getInstance().setProgrammaticState(programmatic);
    }

    public static void setMainProcessName(String mainProcessName) {
        ProcessUtils.setMainProcessName(mainProcessName);
    }
}
