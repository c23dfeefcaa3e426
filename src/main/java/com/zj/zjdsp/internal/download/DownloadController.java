/*
 * Downloads one advert's APK into a folder under the app cache and hands the finished file to the
 * installer. start() first checks that the file name stays inside the download directory. It then
 * enqueues a single-connection okdownload task that writes to a ".tmp" name, and on completion
 * renames the file, marks it ready and calls install(). The flags downloading and fileReady are
 * shared between the listener callbacks and the public queries: isAvailable is false while a task
 * runs, and isDownloaded falls back to checking the disk. The Callback receives start, success,
 * failure and installed events, alongside the tracked ad events.
 */
package com.zj.zjdsp.internal.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.zj.zjdsp.internal.config.AdConfig;
import com.liulishuo.okdownload.DownloadTask;
import com.zj.zjdsp.internal.track.AdEventTracker;
import com.zj.zjdsp.internal.install.ApkInstaller;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.zj.zjdsp.internal.model.Advert;

import java.io.File;
import java.io.IOException;

public class DownloadController {
    private final Advert advert;
    private Callback callback;

    /**
     * Set true just before a task is enqueued and cleared by the canceled, error and completed
     * callbacks; isAvailable only reads it.
     */
    private boolean downloading = false;
    /**
     * Cached knowledge that the final APK exists. It is set on completion, cleared when install
     * finds no file or the name fails the path check, and recomputed lazily by isDownloaded.
     */
    private boolean fileReady = false;

    public DownloadController(Advert advert) {
        this.advert = advert;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Installs the given file, or, when file is null, the advert's own APK resolved under the
     * download directory. Without a configured context nothing happens. The toast is posted to the
     * main looper so it can be shown whichever thread calls install, including the download
     * completion callback.
     */
    public void install(File file) {
        Context context = AdConfig.getInstance().getContext();
        if (context != null) {
            if (file == null) {
                try {
                    file = resolveApkFile(getDownloadDir(context), advert.clickAction.apkFileName);
                } catch (IOException e) {
                    ErrorReporter.report(e);
                    // A name that escapes the download directory means there is no usable file, so
                    // the ready flag is cleared and nothing is installed.
                    fileReady = false;
                    return;
                }
            }
            // 本地apk文件是否有效
            if (file.exists()) {
                Logger.debug("download", "exists");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Toast.makeText(context, "开始安装", Toast.LENGTH_SHORT).show();
                        } catch (Throwable ignore) {
                        }
                    }
                });
                ApkInstaller.install(context, advert, file);
                // onInstalled fires once the file has been handed to ApkInstaller, whether or not
                // the installer screen could actually be launched or the permission was missing.
                if (callback != null) {
                    callback.onInstalled();
                }
            } else {
                Logger.debug("download", "exists-false");
                fileReady = false;
            }
        }
    }

    /**
     * Returns true at once when the flag is already set. Otherwise it checks the disk, so a file
     * left by an earlier run counts as downloaded. Any error, such as a rejected name or no
     * context, leaves the flag false.
     */
    public boolean isDownloaded() {
        if (!fileReady) {
            try {
                File file = resolveApkFile(getDownloadDir(null), advert.clickAction.apkFileName);
                fileReady = file.exists();
            } catch (Throwable ignore) {
            }
        }
        return fileReady;
    }

    public boolean isAvailable() {
        return !downloading;
    }

    /**
     * Does nothing without a context. The file name is validated before anything else; on failure
     * onFailure is called and no task is created. The method does not consult the downloading flag
     * itself, and isAvailable is what exposes it.
     */
    public void start() {
        Context context = AdConfig.getInstance().getContext();
        if (context != null) {
            final String directory = getDownloadDir(context);
            try {
                resolveApkFile(directory, advert.clickAction.apkFileName);
            } catch (IOException e) {
                Logger.error("download", "error", e);
                if (callback != null) {
                    callback.onFailure(Log.getStackTraceString(e));
                }
                return;
            }
            try {
                Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
            } catch (Throwable ignore) {
            }
            downloading = true;
            // The download is written under a temporary name so a partial file is never seen by
            // isDownloaded, which checks the final name; for example, app.apk is written as
            // app.apk.tmp.
            final String tmpFileName = advert.clickAction.apkFileName + ".tmp";
            // One connection, progress callbacks at most once per second, and
            // setPassIfAlreadyCompleted(false) so a target that was completed before is fetched
            // again rather than skipped.
            DownloadTask task = new DownloadTask.Builder(advert.clickAction.apkUrl, directory, tmpFileName)
                    .setConnectionCount(1)
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            task.enqueue(new DownloadListener3() {
                @Override
                protected void canceled(DownloadTask task) {
                    downloading = false;
                    Logger.debug("download", "canceled");
                }

                @Override
                protected void error(DownloadTask task, Exception e) {
                    downloading = false;
                    Logger.error("download", "error", e);
                    if (callback != null) {
                        callback.onFailure(Log.getStackTraceString(e));
                    }
                    AdEventTracker.track(advert, AdEventTracker.EVENT_DOWNLOAD_FAIL, "onFailure:" + Log.getStackTraceString(e));
                }

                @Override
                protected void completed(DownloadTask task) {
                    downloading = false;
                    Logger.debug("download", "completed");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    AdEventTracker.track(advert, AdEventTracker.EVENT_DOWNLOAD_SUCCESS, "onSuccess");
                    fileReady = true;
                    // Renaming and installing run after the success event has been sent, and any
                    // failure here is only reported, never passed to onFailure.
                    try {
                        // drop the ".tmp" suffix once the download has finished
                        File tmpFile = new File(directory, tmpFileName);
                        // Drops the last four characters, the length of ".tmp"; for app.apk.tmp
                        // this gives app.apk.
                        File newFile = new File(directory, tmpFileName.substring(0, tmpFileName.length() - 4));
                        if (!tmpFile.renameTo(newFile)) {
                            throw new IOException("Error renaming file " + tmpFile + " to " + newFile + " for completion!");
                        }
                        install(newFile);
                    } catch (Throwable t) {
                        ErrorReporter.report(t);
                    }
                }

                @Override
                protected void started(DownloadTask task) {
                    Logger.debug("download", "started");
                }

                @Override
                public void connected(DownloadTask task, int blockCount, long currentUpstream, long totalUpstream) {
                    Logger.debug("download", "connected");
                    if (callback != null) {
                        callback.onStart();
                    }
                    AdEventTracker.track(advert, AdEventTracker.EVENT_DOWNLOAD_START, "onStart");
                }

                @Override
                protected void warn(DownloadTask task) {
                    Logger.warn("download", "warn");
                }

                @Override
                public void progress(DownloadTask task, long current, long total) {
                    // Logs progress as a fraction, e.g. 512 of 1024 gives 0.5; with a total of 0
                    // the float division yields NaN or infinity instead of throwing.
                    Logger.verbose("download", "progress[" + (float) current / total + "]");
                }

                @Override
                public void retry(DownloadTask task, ResumeFailedCause cause) {
                    Logger.debug("download", "retry:" + cause);
                }
            });
        }
    }

    /**
     * Falls back to the configured context when none is given. mkdir creates only the last folder
     * level and its result is ignored. The returned path ends with a slash, so joinPath yields a
     * double slash, which File path handling collapses.
     */
    private String getDownloadDir(Context context) {
        if (context == null) {
            context = AdConfig.getInstance().getContext();
        }
        String directory = context.getCacheDir() + "/zj_dsp_download/";
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return directory;
    }

    private String joinPath(String directory, String filename) {
        return directory + "/" + filename;
    }

    /**
     * Rejects names whose canonical path leaves the download directory. For example, "../x.apk"
     * resolves to the cache directory and fails the prefix check. An empty name resolves to the
     * directory itself and also fails, because base plus a separator is not a prefix of base.
     */
    private File resolveApkFile(String directory, String filename) throws IOException {
        File file = new File(joinPath(directory, filename));
        String base = new File(directory).getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(base + File.separator)) {
            throw new IOException("Invalid apk file name: " + filename);
        }
        return file;
    }

    /**
     * onStart comes from connected; onSuccess and onFailure come from the task outcome or the name
     * check; onInstalled comes from install.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(String error);

        void onInstalled();

        void onStart();
    }
}
