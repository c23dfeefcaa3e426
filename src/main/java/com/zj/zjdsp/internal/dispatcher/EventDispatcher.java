package com.zj.zjdsp.internal.dispatcher;

import android.util.Log;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.common.NamedThreadFactory;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.request.ApiTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//
//  事件Event派发
//
public class EventDispatcher {
    //上报动作, 队列满时丢弃
    private final Executor executor = new ThreadPoolExecutor(1, 10, 5, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10),
            new NamedThreadFactory("DSP-log"),
            new ThreadPoolExecutor.DiscardPolicy());

    private EventDispatcher() {
    }

    /**
     * Static entry point: the task goes to the single shared instance, so every caller feeds the
     * same pool.
     */
    public static void submit(ApiTask task) {
        EventDispatcherHolder.getInstance().enqueue(task);
    }

    private void enqueue(ApiTask task) {
        try {
            // The pool has 1 core thread, up to 10 threads and a queue of 10. The first task
            // starts the core thread and the next 10 wait in the queue. A further task starts
            // extra threads, up to 10 in all. With 10 threads busy and 10 tasks queued, the 21st
            // task is dropped by DiscardPolicy without an exception, so no callback runs for it.
            // Threads above the core one end after 5 seconds idle.
            executor.execute(task);
        } catch (Throwable throwable) {
            // Reached only when execute throws something else. The error is logged under the
            // task's own tag, and the caller is told through its callback, if it has one.
            Log.w(task.tag, "unexpected event error", throwable);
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
    public static class EventDispatcherHolder {
        /**
         * Created once, when the holder class is first initialised. The JVM does that
         * initialisation under a lock, so no extra locking is needed.
         */
        private static final EventDispatcher INSTANCE = new EventDispatcher();

        private EventDispatcherHolder() {
        }

        public static EventDispatcher getInstance() {
            return INSTANCE;
        }
    }

}
