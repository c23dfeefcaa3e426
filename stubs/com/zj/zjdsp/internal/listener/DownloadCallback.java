// Stand-in for the shaded downloader's listener the DSP SDK names (see DownloadTask).
package com.zj.zjdsp.internal.listener;

import com.zj.zjdsp.internal.download2.DownloadCheckError;
import com.zj.zjdsp.internal.downloader.DownloadTask;

public interface DownloadCallback {
    void onStarted(DownloadTask task);

    void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength);

    void progress(DownloadTask task, long current, long total);

    void retry(DownloadTask task, DownloadCheckError cause);

    void onCompleted(DownloadTask task);

    void onCanceled(DownloadTask task);

    void onError(DownloadTask task, Exception e);

    void onWarn(DownloadTask task);
}
