/*
 * Base for the network tasks: it holds the target URL, params, clamped timeout and callback, and
 * leaves run to subclasses. Subclasses call onResponse with a raw body or onError on failure. Both
 * methods post to the main looper before touching the callback, so callbacks run on the UI thread
 * whatever thread executes the task. A null callback makes both do nothing.
 */
package com.zj.zjdsp.internal.request;

import android.os.Handler;
import android.os.Looper;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.error.AdErrors;

import java.util.Map;

import org.json.JSONObject;

public abstract class ApiTask implements Runnable {

    public final String url;
    public final Map<String, Object> params;
    public final int timeoutSeconds;
    public final Dispatcher.ErrorCallback callback;
    public final String tag;

    public ApiTask(String tag, String url, Map<String, Object> params, int timeoutSeconds, Dispatcher.ErrorCallback callback) {
        this.tag = tag;
        this.url = url;
        this.params = params;
        this.callback = callback;
        // Keep the timeout between 2 and 10 seconds
        timeoutSeconds = Math.max(2, timeoutSeconds);
        timeoutSeconds = Math.min(10, timeoutSeconds);
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Posts rather than calling directly so the callback always runs on the main thread; t is null
     * when only the status code failed.
     */
    public void onError(final ZjDspAdError error, final Throwable t) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error.getErrorCode(), error.getErrorMsg(), t);
                }
            });
        }
    }

    public void onResponse(String response) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                final JSONObject data = jsonObject.optJSONObject("data");
                // Success is judged only by a "data" object being present; the code field is not
                // checked on this branch.
                if (data != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMessage(data.toString());
                        }
                    });
                } else {
                    // With no data object, the server's code and msg become the error, and a
                    // missing code reads as 0 through optInt.
                    ZjDspAdError adError = new ZjDspAdError(code, msg);
                    onError(adError, null);
                }
            } catch (Throwable t) {
                ErrorReporter.report(t);
                onError(AdErrors.networkError, t);
            }
        }
    }
}
