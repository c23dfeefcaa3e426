/*
 * Starts a single file download with the OkDownload library and turns its callbacks into a small
 * four-method listener. newTask builds and enqueues the task. An anonymous DownloadListener3 logs
 * each stage and passes connection, whole-percent progress, completion and errors on to the given
 * listener, which may be null. Progress is reported only when the whole percent rises above the
 * last value sent.
 */
package com.zj.zjdsp.open;

import android.util.Log;

import com.liulishuo.okdownload.DownloadTask;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ZjDspDownload {

    public static void newTask(String url, String path, String fileName, DownloadListener l) {
        DownloadTask.Builder builder = new DownloadTask.Builder(url, path, fileName);
        // Uses one connection and sends progress callbacks at most once a second. A file that is
        // already fully downloaded is fetched again instead of being passed as complete.
        DownloadTask task = builder.setConnectionCount(1).setMinIntervalMillisCallbackProcess(1000).setPassIfAlreadyCompleted(false).build();
        task.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask downloadTask) {
                Logger.info("download", "started");
            }

            // Starts at 0, so a 0% reading is never sent on; the first report is 1% or more.
            private int lastPercent;
            // Built on first use and reused for every later progress call of this task.
            private DecimalFormat format;

            @Override
            public void progress(DownloadTask downloadTask, long downloaded, long total) {
                int percent = percent(downloaded, total);
                if (percent > lastPercent) {
                    lastPercent = percent;
                    Logger.debug("download", "progress[" + percent + "]");
                    if (l != null) {
                        l.onProgress(percent);
                    }
                }
            }

            private int percent(long downloaded, long total) {
                // The ratio is truncated to a whole percent, e.g. 999 of 1000 bytes gives 99, not
                // 100; an unknown total gives 0.
                if (total <= 0) {
                    return 0;
                }
                // For example, 1 of 3 bytes gives 0.333, which formats as 33% and is returned as
                // 33.
                double ratio = downloaded * 1.0 / total;
                if (format == null) {
                    // Plain digits and "%" whatever the device's locale.
                    format = new DecimalFormat("##0%", DecimalFormatSymbols.getInstance(Locale.US));
                    format.setRoundingMode(RoundingMode.DOWN);
                }
                // The pattern appends a percent sign, which must be dropped before parsing
                return Integer.parseInt(format.format(ratio).replace("%", ""));
            }

            @Override
            public void connected(DownloadTask downloadTask, int blockCount, long currentOffset, long contentLength) {
                Logger.info("download", "connected");
                // onStart fires here, when the connection is made, and not in started.
                if (l != null) {
                    l.onStart();
                }
            }

            @Override
            protected void completed(DownloadTask downloadTask) {
                Logger.info("download", "completed");
                if (l != null) {
                    l.onSuccess();
                }
            }

            @Override
            protected void warn(DownloadTask downloadTask) {
                Logger.warn("download", "warn");
            }

            @Override
            protected void canceled(DownloadTask downloadTask) {
                Logger.info("download", "canceled");
            }

            @Override
            protected void error(DownloadTask downloadTask, Exception error) {
                Logger.error("download", "error", error);
                if (l != null) {
                    // The listener gets the whole stack trace as text, not the exception object.
                    l.onFailure(Log.getStackTraceString(error));
                }
            }

            @Override
            public void retry(DownloadTask downloadTask, ResumeFailedCause cause) {
                Logger.info("download", "retry:" + cause);
            }
        });
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int percent);

        void onSuccess();

        void onFailure(String stack);
    }

}
