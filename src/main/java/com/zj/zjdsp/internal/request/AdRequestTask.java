package com.zj.zjdsp.internal.request;

import android.text.TextUtils;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.activitytracker.SignUtils;
import com.zj.zjdsp.internal.common.ApiUrls;
import com.zj.zjdsp.internal.common.Dispatcher;
import com.zj.zjdsp.internal.error.AdErrors;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class AdRequestTask extends ApiTask {

    private final String signedQuery;

    /**
     * The query is built and signed once in the constructor, so params changed later do not reach
     * the request.
     */
    public AdRequestTask(Map<String, Object> params, int timeoutSeconds, Dispatcher.ErrorCallback callback) {
        super("Req", ApiUrls.ADVERTS_URL, params, timeoutSeconds, callback);
        String query = SignUtils.buildQuery(params);
        // Here the raw query is signed, while the event request signs its encoded form; the two
        // differ on purpose of the server rule and must not be unified blindly.
        signedQuery = query + "&sign=" + SignUtils.sign(query);
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            String request = url;
            // When the built query is empty only the bare URL is used, though the sign suffix
            // normally makes this non-empty.
            if (!TextUtils.isEmpty(signedQuery)) {
                request += "?" + signedQuery;
            }
            URL url = new URL(request);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            final int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, is treated as failure without
            // reading the body.
            if (code != 200) {
                onError(AdErrors.networkError, null);
            } else {
                InputStream iStream = conn.getInputStream();
                byte[] bytes = new byte[1024];
                int len = -1;
                while ((len = iStream.read(bytes)) != -1) {
                    // Each chunk is decoded separately with the default charset, so a multibyte
                    // character split across a 1024-byte boundary can be garbled.
                    sb.append(new String(bytes, 0, len));
                }
                onResponse(sb.toString());
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
            onError(AdErrors.networkError, e);
        } catch (Throwable t) {
            ErrorReporter.report(t);
            onError(AdErrors.unknownError, t);
        }
    }
}
