/*
 * Fetches ads with a signed GET request and hands the reply to the response handling in ApiTask.
 * The constructor builds the query once from params and appends a sign computed over that exact
 * query text. run then attaches it to the base URL, reads the whole body, and passes it to
 * onResponse. Every failure path ends in onError rather than a thrown exception.
 */
package com.zj.zjdsp.internal.request;

import android.text.TextUtils;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.SignUtils;
import com.zj.zjdsp.internal.common.ApiUrls;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.error.AdErrors;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class AdRequestTask extends ApiTask {

    private final String signedQuery;

    public AdRequestTask(Map<String, Object> params, int timeoutSeconds, Dispatcher.ErrorCallback callback) {
        super("Req", ApiUrls.ADVERTS_URL, params, timeoutSeconds, callback);
        String query = SignUtils.buildQuery(params);
        // Computed once here, so later changes to the params map do not reach the request.
        signedQuery = query + "&sign=" + SignUtils.sign(query);
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            // Reads the field url; the local URL declared below shadows it from there on.
            String request = url;
            if (!TextUtils.isEmpty(signedQuery)) {
                request += "?" + signedQuery;
            }
            URL url = new URL(request);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Timeouts are in milliseconds, so the clamped 2 to 10 seconds become 2000 to 10000
            // ms.
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            final int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, is reported as a network error
            // with no throwable.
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
