/*
 * Routes each kind of task to its own singleton dispatcher: ad requests go to RequestDispatcher,
 * event tasks to EventDispatcher and tracking tasks to ReportDispatcher. Each one runs the task on
 * its own executor and reports a failed hand-off through the task's ErrorCallback.
 */
package com.zj.zjdsp.internal.common;

import com.zj.zjdsp.internal.dispatcher.EventDispatcher;
import com.zj.zjdsp.internal.dispatcher.ReportDispatcher;
import com.zj.zjdsp.internal.dispatcher.RequestDispatcher;
import com.zj.zjdsp.internal.request.AdRequestTask;
import com.zj.zjdsp.internal.request.EventTask;
import com.zj.zjdsp.internal.request.TrackingTask;

//
//  Dispatcher 分发. 内部分发到几个Executor实现类上, 把分发给定的数据进行周转执行
//
public class Dispatcher {
    public static void submitRequest(AdRequestTask requestTask){
        RequestDispatcher.submit(requestTask);
    }
    /**
     * Which overload runs is chosen by the argument's static type at compile time, so an EventTask
     * and a TrackingTask go to different pools.
     */
    public static void submit(EventTask eventTask){
        EventDispatcher.submit(eventTask);
    }
    public static void submit(TrackingTask reportTask){
        ReportDispatcher.submit(reportTask);
    }

    /**
     * 直接消息回调
     */
    public interface ErrorCallback{
        void onMessage(String message);
        /**
         * The dispatchers call this when execute throws, passing the code and message of
         * AdErrors.unknownError and the caught throwable.
         */
        void onError(int errorcode, String message, Throwable throwable);
    }
}
