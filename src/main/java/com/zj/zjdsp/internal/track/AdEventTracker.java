/*
 * Reports ad events by submitting an EventTask through the Dispatcher. For shows and clicks it
 * also submits a TrackingTask for each of the ad's notice URLs. Each track call builds the payload
 * from the ad's report map plus the event and message. In debug mode it logs the request under a
 * random id so the later reply or error can be matched to it. Failures go to ErrorReporter rather
 * than being thrown to the caller.
 */
package com.zj.zjdsp.internal.track;

import android.text.TextUtils;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.Logger;
import com.zj.zjdsp.internal.config.AdConfig;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.request.EventTask;
import com.zj.zjdsp.internal.request.TrackingTask;

import java.util.Map;
import java.util.UUID;

/**
 * DSP 广告事件跟踪
 */
public class AdEventTracker {
    // 加载
    public static final String EVENT_LOAD = "EVENT_LOAD";
    // 广告展现
    public static final String EVENT_SHOW = "EVENT_SHOW";
    // 点击广告
    public static final String EVENT_CLICK = "EVENT_CLICK";
    // 在使用 SDK 过程中，发生的任何错误
    public static final String EVENT_ERROR = "EVENT_ERROR";
    // 其他事件，自行描述
    public static final String EVENT_OTHER = "EVENT_OTHER";
    // 开始
    public static final String EVENT_START = "EVENT_START";
    // 结束
    public static final String EVENT_FINISH = "EVENT_FINISH";
    // 完成
    public static final String EVENT_COMPLETED = "EVENT_COMPLETED";
    // 关闭广告
    public static final String EVENT_CLOSE = "EVENT_CLOSE";
    // 下载开始
    public static final String EVENT_DOWNLOAD_START = "EVENT_DOWNLOAD_START";
    // 下载成功
    public static final String EVENT_DOWNLOAD_SUCCESS = "EVENT_DOWNLOAD_SUCCESS";
    // 下载失败
    public static final String EVENT_DOWNLOAD_FAIL = "EVENT_DOWNLOAD_FAIL";
    // 安装开始
    public static final String EVENT_INSTALL_START = "EVENT_INSTALL_START";
    // 安装成功
    public static final String EVENT_INSTALL_SUCCESS = "EVENT_INSTALL_SUCCESS";
    // 安装失败
    public static final String EVENT_INSTALL_FAIL = "EVENT_INSTALL_FAIL";
    // 落地页-打开
    public static final String EVENT_PAGE_OPEN = "EVENT_PAGE_OPEN";
    // 落地页-关闭
    public static final String EVENT_PAGE_CLOSE = "EVENT_PAGE_CLOSE";
    // 落地页-打开失败
    public static final String EVENT_PAGE_OPEN_FAIL = "EVENT_PAGE_OPEN_FAIL";

    public static void track(Advert ad, String event) {
        // The event name doubles as the message, so track(ad, EVENT_CLOSE) sends EVENT_CLOSE in
        // both fields.
        track(ad, event, event);
    }

    public static void track(Advert ad, String event, String message) {
        try {
            // A null ad throws here. The throwable is caught below, and the null check after it
            // then skips URL reporting.
            Map<String, Object> param = ad.toReportMap();
            param.put("event", event);
            param.put("message", message);
            // A fresh id per call ties together the debug lines for the submission and for its
            // reply or error. The id is not added to the payload.
            final String requestId = UUID.randomUUID().toString();
            if (AdConfig.getInstance().isDebug()) {
                Logger.debug("Log", "[" + event + "]:" + requestId);
            }
            Dispatcher.submit(new EventTask(param, new Dispatcher.ErrorCallback() {
                @Override
                public void onError(int status, String body, Throwable e) {
                    if (AdConfig.getInstance().isDebug()) {
                        Logger.debug("Log", "[error]:" + requestId);
                    }
                }

                @Override
                public void onMessage(String result) {
                    if (AdConfig.getInstance().isDebug()) {
                        Logger.debug("Log", "[post]:" + requestId);
                    }
                }
            }));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        // 上报 url
        if (ad == null || TextUtils.isEmpty(event)) {
            return;
        }
        // Only EVENT_SHOW sends the impression URLs and only EVENT_CLICK sends the click URLs.
        // Other events, or a null or empty array, send none.
        if (EVENT_SHOW.equals(event) && ad.impressNoticeUrls != null && ad.impressNoticeUrls.length > 0) {
            reportUrls(ad.impressNoticeUrls);
        } else if (EVENT_CLICK.equals(event) && ad.clickNoticeUrls != null && ad.clickNoticeUrls.length > 0) {
            reportUrls(ad.clickNoticeUrls);
        }
    }

    private static void reportUrls(String[] urls) {
        // report each url
        for (String url : urls) {
            // Each URL is submitted inside its own try, so one failing submission does not stop
            // the rest.
            try {
                Dispatcher.submit(new TrackingTask(url, null));
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }
}
