// Stand-in for the shaded downloader the DSP SDK names: hands on to the real OkDownload.
package com.zj.zjdsp.internal.downloader;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.zj.zjdsp.internal.download2.DownloadCheckError;
import com.zj.zjdsp.internal.listener.DownloadCallback;

public class DownloadTask {
    private final com.liulishuo.okdownload.DownloadTask task;

    private DownloadTask(com.liulishuo.okdownload.DownloadTask task) {
        this.task = task;
    }

    /**
     * Downloads in the background; the callback is called on the main thread.
     */
    public void enqueue(final DownloadCallback callback) {
        task.enqueue(new DownloadListener3() {
            @Override
            protected void started(com.liulishuo.okdownload.DownloadTask t) {
                callback.onStarted(DownloadTask.this);
            }

            @Override
            public void connected(com.liulishuo.okdownload.DownloadTask t, int blockCount, long currentOffset, long totalLength) {
                callback.connected(DownloadTask.this, blockCount, currentOffset, totalLength);
            }

            @Override
            public void progress(com.liulishuo.okdownload.DownloadTask t, long currentOffset, long totalLength) {
                callback.progress(DownloadTask.this, currentOffset, totalLength);
            }

            @Override
            public void retry(com.liulishuo.okdownload.DownloadTask t, ResumeFailedCause cause) {
                callback.retry(DownloadTask.this, DownloadCheckError.valueOf(cause.name()));
            }

            @Override
            protected void completed(com.liulishuo.okdownload.DownloadTask t) {
                callback.onCompleted(DownloadTask.this);
            }

            @Override
            protected void canceled(com.liulishuo.okdownload.DownloadTask t) {
                callback.onCanceled(DownloadTask.this);
            }

            @Override
            protected void error(com.liulishuo.okdownload.DownloadTask t, Exception e) {
                callback.onError(DownloadTask.this, e);
            }

            @Override
            protected void warn(com.liulishuo.okdownload.DownloadTask t) {
                callback.onWarn(DownloadTask.this);
            }
        });
    }

    public static class Builder {
        private final com.liulishuo.okdownload.DownloadTask.Builder builder;

        public Builder(String url, String parentPath, String fileName) {
            builder = new com.liulishuo.okdownload.DownloadTask.Builder(url, parentPath, fileName);
        }

        public Builder setConnectionCount(int count) {
            builder.setConnectionCount(count);
            return this;
        }

        public Builder setCallbackInterval(int millis) {
            builder.setMinIntervalMillisCallbackProcess(millis);
            return this;
        }

        public Builder setPassIfCompleted(boolean pass) {
            builder.setPassIfAlreadyCompleted(pass);
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(builder.build());
        }
    }
}
