/*
 * Sends an event report as a form-encoded POST to the events endpoint with a fixed 5-second
 * timeout. The constructor builds the query once and signs its encoded form, unlike the ad
 * request, which signs the raw query. The signed query then becomes the request body rather than
 * part of the URL. The reply goes through ApiTask.onResponse, so it must be a JSON object with a
 * data field to count as success.
 */
package com.zj.zjdsp.internal.request;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.SignUtils;
import com.zj.zjdsp.internal.common.ApiUrls;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.error.AdErrors;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class EventTask extends ApiTask {

    private final String signedQuery;

    public EventTask(Map<String, Object> params, Dispatcher.ErrorCallback callback) {
        super("Event", ApiUrls.EVENTS_URL, params, 5, callback);
        String query = SignUtils.buildQuery(params);
        // The sign is taken over the encoded query, yet the body carries the plain query plus that
        // sign.
        signedQuery = query + "&sign=" + SignUtils.sign(SignUtils.encode(query));
    }


    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            URL url = new URL(this.url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream is called, or that call throws.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] postData = signedQuery.getBytes();
            // Content-Length counts bytes, not characters, so it is taken from the byte array
            // rather than the string.
            conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(postData);
            // The body is written and closed before getResponseCode, which completes the request
            // and waits for the status.
            outputStream.close();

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
