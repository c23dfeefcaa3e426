/*
 * Runs ad request tasks on one shared cached thread pool, whose threads are named "Dsp-ad-t-N".
 * Idle threads are reused and new ones are made when all are busy. Callers reach it only through
 * the static submit, which goes through a lazily built singleton. When execute throws, the error
 * is logged through Logger under the task's tag, and the task's callback, if set, gets the
 * unknown-error code, message and throwable.
 */
package com.zj.zjdsp.internal.dispatcher;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.common.NamedThreadFactory;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.request.ApiTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

//
//  RequestDispatcher
//
public class RequestDispatcher {
    //获取广告的线程
    private final Executor executor = Executors.newCachedThreadPool(
            new NamedThreadFactory("Dsp-ad"));

    /**
     * Private, so the holder's field is the only instance.
     */
    private RequestDispatcher(){};

    public static void submit(ApiTask task) {
        RequestDispatcherHolder.getInstance().enqueue(task);
    }

    private void enqueue(ApiTask task) {
        try {
            executor.execute(task);
        } catch (Throwable throwable) {
            // Unlike the other two dispatchers, this one logs through Logger rather than
            // android.util.Log.
            Logger.warn(task.tag, "unexpected req error", throwable);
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
    public static class RequestDispatcherHolder {
        /**
         * The JVM creates this once, on first use of the holder, and makes that safe across
         * threads.
         */
        private static final RequestDispatcher INSTANCE = new RequestDispatcher();

        private RequestDispatcherHolder() {
        }

        public static RequestDispatcher getInstance() {
            return INSTANCE;
        }
    }
}
