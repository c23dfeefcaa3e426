/*
 * Turns an ad's click action into behaviour: create picks a handler by action type, and each
 * handler opens the ad's target from a given Activity and supplies a button label. The app handler
 * launches an installed app by schema or package, opens an app-store URI, or else drives a
 * download whose callbacks rewrite the label through setButtonText and on to the listener. The
 * mini-program and web handlers post their work to the main thread. They fall back from the given
 * Activity to the configured context, then to the tracked current activity. Failures are reported
 * or tracked rather than thrown.
 */
package com.zj.zjdsp.internal.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.zjdsp.act.ZjDspPageActivity;
import com.zj.zjdsp.internal.config.AdConfig;
import com.zj.zjdsp.internal.activitytracker.ActivityTracker;
import com.zj.zjdsp.internal.activitytracker.DeviceInfo;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.download.DownloadController;
import com.zj.zjdsp.internal.download.DownloadManager;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.model.ClickAction;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ClickHandler {

    private static final String TAG = "Click";

    /**
     * The ad whose click action every handler reads; set once by the constructor.
     */
    public Advert adData;
    /**
     * Starts empty, so the app handler's getLabel falls back to the download label until a label
     * has been set.
     */
    public String buttonText = "";
    public ButtonTextListener listener;

    public ClickHandler(Advert adData) {
        this.adData = adData;
    }

    /**
     * Returns null when the ad, its click action or the action type is missing, or when the type
     * matches none of the three known kinds, so callers must check the result.
     */
    public static ClickHandler create(Advert adData) {
        if (adData == null || adData.clickAction == null || TextUtils.isEmpty(adData.clickAction.type)) {
            return null;
        }

        switch (adData.clickAction.type) {
            case ClickAction.TYPE_APP:
                return new AppHandler(adData);
            case ClickAction.TYPE_WECHAT_MINI:
                return new WechatMiniHandler(adData);
            case ClickAction.TYPE_H5:
                return new H5Handler(adData);
        }

        return null;
    }

    public void setButtonText(String text) {
        // Empty text and the label already shown are ignored, so the listener hears each distinct
        // change once; two onStart calls in a row notify it only once.
        if (!TextUtils.isEmpty(text) && !text.equals(buttonText)) {
            this.buttonText = text;
            if (listener != null) {
                listener.onTextChanged(text);
            }
        }
    }

    public abstract void open(Activity activity);

    public abstract String getLabel();

    public interface ButtonTextListener {

        void onTextChanged(String text);

    }

    /**
     * Chooses, in order: launch the installed app, open the app-store URI, or download and install
     * the package; the label follows that state through the download callbacks.
     */
    public static class AppHandler extends ClickHandler implements DownloadController.Callback {

        /**
         * Set by open before launch reads it, and weak so the handler does not keep the Activity
         * alive.
         */
        private WeakReference<Activity> activityRef;
        private DownloadController downloader;
        private static final String DOWNLOAD_LABEL = "下载";
        private static final String DOWNLOADING_LABEL = "下载中";
        private static final String OPEN_LABEL = "打开";
        private static final String INSTALL_LABEL = "安装";

        /**
         * The label is worked out at construction so getLabel is right before the first click.
         */
        public AppHandler(Advert adData) {
            super(adData);
            initLabel();
        }

        /**
         * With schema true the template is parsed as a URI; with false it is a package name turned
         * into its launch intent. The context falls back from the Activity to the configured
         * context, then the current activity, and nothing happens if none is left.
         */
        private void launch(String template, boolean schema) {
            Logger.debug(TAG, "[launch] " + template + "-" + schema);

            if (TextUtils.isEmpty(template)) {
                return;
            }
            Context context = activityRef.get();

            if (context == null) {
                context = AdConfig.getInstance().getContext();
            }

            if (context == null) {
                context = ActivityTracker.getInstance().getCurrentActivity();
            }

            if (context == null) {
                return;
            }

            try {
                Intent intent;
                if (schema) {
                    intent = new Intent();
                    intent.setData(Uri.parse(template));
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(template);
                }
                // Needed because the context may be a non-Activity fallback, which can only start
                // activities in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager packageManager = context.getPackageManager();
                // Starting only when some activity resolves the intent avoids a failed start when
                // nothing handles the URI or package.
                List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (apps != null && apps.size() > 0) {
                    context.startActivity(intent);
                }
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable);
            }
        }

        /**
         * Created on first use and registered with this handler as its callback once, so later
         * calls reuse the same controller and its progress reaches the label methods below.
         */
        private DownloadController getDownloader() {
            if (downloader == null) {
                downloader =  DownloadManager.getController(adData);
                if (downloader != null) {
                    downloader.setCallback(this);
                }
            }
            return downloader;
        }

        /**
         * An installed app gives the open label, an already downloaded file gives the install
         * label, and anything else the download label.
         */
        private void initLabel() {
            String label = DOWNLOAD_LABEL;
            if (!TextUtils.isEmpty(adData.clickAction.packageName) && DeviceInfo.getInstance().isAppInstalled(adData.clickAction.packageName)) {
                // app已安装
                label = OPEN_LABEL;
            } else if (!TextUtils.isEmpty(adData.clickAction.apkUrl) && getDownloader().isDownloaded()) {
                // 文件已下载
                label = INSTALL_LABEL;
            }
            setButtonText(label);
        }

        @Override
        public void onInstalled() {
            setButtonText(INSTALL_LABEL);
        }

        @Override
        public void open(Activity activity) {
            activityRef = new WeakReference<>(activity);
            boolean appInstalled = false;

            // 检测app是否已安装
            if (!TextUtils.isEmpty(adData.clickAction.packageName)) {
                appInstalled = DeviceInfo.getInstance().isAppInstalled(adData.clickAction.packageName);
                if (appInstalled) {
                    Logger.debug(TAG, "[" + adData.clickAction.packageName + "] installed");
                }
            }

            // A schema wins over the package's launch intent when both are given.
            if (appInstalled) {
                // 端内拉起
                if (!TextUtils.isEmpty(adData.clickAction.schema)) {
                    launch(adData.clickAction.schema, true);
                } else {
                    launch(adData.clickAction.packageName, false);
                }
            } else if (!TextUtils.isEmpty(adData.clickAction.appStore)) {
                // 应用商店
                launch(adData.clickAction.appStore, true);
            } else {
                // 端内下载
                if (DOWNLOADING_LABEL.equals(buttonText)) {
                    // 下载中
                    Logger.debug(TAG, "downloading...");
                }
                try {
                    // A finished download goes straight to install; otherwise a download starts
                    // only when the controller is available, and an unavailable one leaves the
                    // click without effect.
                    if (getDownloader().isAvailable() && getDownloader().isDownloaded()) {
                        Logger.debug(TAG, "downloaded");
                        getDownloader().install(null);
                    } else {
                        if (getDownloader().isAvailable()) {
                            Logger.debug(TAG, "start download");
                            getDownloader().start();
                        }
                    }
                } catch (Throwable throwable) {
                    // Any failure on this path is reported and also tracked as a download failure
                    // for the ad.
                    ErrorReporter.report(throwable);
                    AdEventTracker.track(adData, AdEventTracker.EVENT_DOWNLOAD_FAIL);
                }
            }
        }

        @Override
        public String getLabel() {
            if (TextUtils.isEmpty(buttonText)) {
                return DOWNLOAD_LABEL;
            } else {
                return buttonText;
            }
        }

        /**
         * Download callbacks map straight to labels: a failure returns to download, a start shows
         * downloading, a success shows install.
         */
        @Override
        public void onFailure(String message) {
            setButtonText(DOWNLOAD_LABEL);
        }

        @Override
        public void onStart() {
            setButtonText(DOWNLOADING_LABEL);
        }

        @Override
        public void onSuccess() {
            setButtonText(INSTALL_LABEL);
            // Hands the ad to DownloadManager.delete once the install label is set.
            DownloadManager.delete(adData);
        }

    }

    /**
     * Opens the ad's WeChat mini program through the WeChat open SDK, showing a fixed view-details
     * label.
     */
    public static class WechatMiniHandler extends ClickHandler {

        public WechatMiniHandler(Advert adData) {
            super(adData);
        }

        @Override
        public void open(Activity activity) {
            try {
                // Checks that the SDK classes are present at run time; if not, the outer catch
                // tracks an open failure and nothing is posted.
                Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
                final WeakReference<Activity> activityRef = new WeakReference<>(activity);
                // The request is posted to the main thread, so it runs later even when open is
                // called there, by which time the Activity may be gone.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Context context = activityRef.get();
                            // The reference only ever holds an Activity, so the cast holds; a
                            // finishing Activity is swapped for the configured context.
                            if (context == null || ((Activity) context).isFinishing()) {
                                context = AdConfig.getInstance().getContext();
                            }

                            if (context == null) {
                                context = ActivityTracker.getInstance().getCurrentActivity();
                            }

                            // Only an Activity can be finishing; a non-activity fallback is used
                            // as it is.
                            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                                return;
                            }

                            // Uses the app id from AdConfig; the request names the mini program by
                            // its id and asks for the release build.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, AdConfig.getInstance().getWxAppId());
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = adData.clickAction.wechatMiniId;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            String path = adData.clickAction.wechatMiniPath;
                            // The path is set only when given, otherwise left unset on the
                            // request.
                            if (!TextUtils.isEmpty(path)) {
                                req.path = path;
                            }
                            api.sendReq(req);
                        } catch (Throwable throwable) {
                            // Failures inside the posted task carry their stack trace into the
                            // tracked open-failure event, unlike the outer catch.
                            Logger.error(TAG, ErrorReporter.getStackTraceString(throwable));
                            AdEventTracker.track(adData, AdEventTracker.EVENT_PAGE_OPEN_FAIL, ErrorReporter.getStackTraceString(throwable));
                        }
                    }
                });
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable);
                AdEventTracker.track(adData, AdEventTracker.EVENT_PAGE_OPEN_FAIL);
            }
        }

        @Override
        public String getLabel() {
            return "查看详情";
        }

    }

    /**
     * Opens the ad's web page in ZjDspPageActivity, using the same main-thread post and context
     * fallback as the mini-program handler.
     */
    public static class H5Handler extends ClickHandler {

        public H5Handler(Advert adData) {
            super(adData);
        }

        @Override
        public void open(Activity activity) {
            final WeakReference<Activity> activityRef = new WeakReference<>(activity);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = activityRef.get();
                        if (context == null || ((Activity) context).isFinishing()) {
                            context = AdConfig.getInstance().getContext();
                        }

                        if (context == null) {
                            context = ActivityTracker.getInstance().getCurrentActivity();
                        }

                        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                            return;
                        }

                        Intent intent = new Intent(context, ZjDspPageActivity.class);
                        intent.addCategory("zjDsp__PageCategory");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The whole ad travels as the "data" extra, which requires Advert to be
                        // Serializable or Parcelable.
                        intent.putExtra("data", adData);
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        Logger.error(TAG, ErrorReporter.getStackTraceString(throwable));
                        AdEventTracker.track(adData, AdEventTracker.EVENT_PAGE_OPEN_FAIL, ErrorReporter.getStackTraceString(throwable));
                    }
                }
            });
        }

        @Override
        public String getLabel() {
            return "查看详情";
        }

    }

}
