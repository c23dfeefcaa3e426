/*
 * Fires a plain GET at a tracking URL given by the caller, with no params and a fixed 5-second
 * timeout. The URL is used exactly as passed, with nothing signed or appended. The body is still
 * run through ApiTask.onResponse, so a reply without a JSON data object is reported to the
 * callback as an error.
 */
package com.zj.zjdsp.internal.request;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.error.AdErrors;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TrackingTask extends ApiTask {

    public TrackingTask(String url, Dispatcher.ErrorCallback callback) {
        // The timeout of 5 falls inside the 2 to 10 second range, so the clamp in the base
        // constructor leaves it unchanged.
        super("TP", url, null, 5, callback);
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            // A malformed url throws MalformedURLException, which is an IOException, so it is
            // reported as a network error.
            URL url = new URL(this.url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            final int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                onError(AdErrors.networkError, null);
            } else {
                InputStream iStream = conn.getInputStream();
                // The body is decoded as one UTF-8 text, so a character split across two reads
                // stays whole.
                InputStreamReader reader = new InputStreamReader(iStream, "UTF-8");
                char[] chars = new char[1024];
                int len = -1;
                while ((len = reader.read(chars)) != -1) {
                    sb.append(chars, 0, len);
                }
                reader.close();
                onResponse(sb.toString());
            }
            conn.disconnect();
        } catch (IOException e) {
            ErrorReporter.report(e);
            onError(AdErrors.networkError, e);
        } catch (Throwable t) {
            ErrorReporter.report(t);
            onError(AdErrors.unknownError, t);
        }
    }
}
