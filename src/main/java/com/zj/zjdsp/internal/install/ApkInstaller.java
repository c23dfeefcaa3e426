/*
 * Hands a downloaded APK to the system package installer and tracks install events. If the device
 * reports that this app may install packages, a view intent for the file's provider URI is
 * started. Otherwise the attempt is tracked as failed, and when a live current activity exists the
 * user is shown a toast and, on API 26 and above, sent to the unknown-sources settings page. In
 * that path the APK is not launched even after the user grants permission; install has to be
 * called again.
 */
package com.zj.zjdsp.internal.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.zj.zjdsp.internal.activitytracker.ActivityTracker;
import com.zj.zjdsp.internal.activitytracker.DeviceInfo;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.track.AdEventTracker;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.provider.ZjDspFileProvider;

import java.io.File;

public class ApkInstaller {
    public static void install(Context context, Advert advert, File apkFile) {
        // The start event is tracked before the permission check, so each call records a start
        // followed by exactly one success or fail event.
        AdEventTracker.track(advert, AdEventTracker.EVENT_INSTALL_START, "onStart");
        boolean canInstallPackages = DeviceInfo.getInstance().canInstallPackages(context);
        if (canInstallPackages) {
            if (launchInstallIntent(context, apkFile)) {
                // Success here means only that the installer activity was started, not that the
                // package ended up installed.
                AdEventTracker.track(advert, AdEventTracker.EVENT_INSTALL_SUCCESS, "HasPermission");
            } else {
                AdEventTracker.track(advert, AdEventTracker.EVENT_INSTALL_FAIL, "launchInstallFail");
            }
        } else {
            // The activity is needed to show the toast and open settings; its absence is appended
            // to the fail reason.
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            AdEventTracker.track(advert, AdEventTracker.EVENT_INSTALL_FAIL, "noInstallPermission" + (activity == null ? " and activity is null" : ""));
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, "请同意安装应用权限", Toast.LENGTH_SHORT).show();
                // 去开启安装apk的权限
                try {
                    // The per-app unknown-sources settings screen exists from API 26; below that
                    // nothing is opened.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Uri uri = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Returns true only when the provider yields a URI and startActivity does not throw.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and on API 24 and above
     * read access to the content URI is granted to the installer.
     */
    private static boolean launchInstallIntent(Context context, File apkFile) {
        Uri apkUri = ZjDspFileProvider.getFileUri(apkFile);
        if (apkUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            try {
                context.startActivity(intent);
                return true;
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        } else {
            Logger.debug("install", "parse apk uri error");
        }
        return false;
    }
}
