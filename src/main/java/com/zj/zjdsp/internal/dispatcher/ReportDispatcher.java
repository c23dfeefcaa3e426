/*
 * Runs tracking report tasks on one shared cached thread pool, whose threads are named with the
 * "DSP-rd" prefix. A cached pool has no thread limit, reuses idle threads and ends threads idle
 * for 60 seconds. So a task is never queued behind a busy thread and never rejected under load. If
 * execute does throw, the task's callback gets the unknown-error code and message.
 */
package com.zj.zjdsp.internal.dispatcher;

import android.util.Log;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.common.NamedThreadFactory;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.request.ApiTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

//
//  上报请求派发
//
public class ReportDispatcher {
    //处理上报请求的线程
    private final Executor executor = Executors.newCachedThreadPool(
            new NamedThreadFactory("DSP-rd"));

    private ReportDispatcher() {
    }

    public static void submit(ApiTask task) {
        ReportDispatcherHolder.getInstance().enqueue(task);
    }

    private void enqueue(ApiTask task) {
        try {
            // A cached pool hands each task straight to a free or new thread, so many reports at
            // once mean many threads.
            executor.execute(task);
        } catch (Throwable throwable) {
            Log.w(task.tag, "unexpected req error", throwable);
            Dispatcher.ErrorCallback callback = task.callback;
            if (callback != null) {
                ZjDspAdError unknowError = AdErrors.unknownError;
                callback.onError(unknowError.getErrorCode(),
                        unknowError.getErrorMsg(),
                        throwable);
            }
        }
    }

    //单例持有者
    public static class ReportDispatcherHolder {
        /**
         * The single instance, built the first time getInstance is called.
         */
        private static final ReportDispatcher INSTANCE = new ReportDispatcher();

        private ReportDispatcherHolder() {
        }

        public static ReportDispatcher getInstance() {
            return INSTANCE;
        }
    }
}
