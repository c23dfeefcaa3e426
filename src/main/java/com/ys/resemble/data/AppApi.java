package com.ys.resemble.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ys.resemble.R;
import com.ys.resemble.util.UserUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The app's API server. The base URL is the api_base_url setting. A call GETs the path, or POSTs
 * the form when there is one, and answers the reply {"code", "msg", "result"} on the main thread;
 * a code other than 0 fails the call with msg.
 */
public class AppApi {
    public static final Gson GSON = new Gson();

    public static Single<JsonObject> call(final String path, final Map<String, Object> form) {
        return Single.fromCallable(() -> {
            // A saved api_base_url setting wins over the resource value.
            String baseUrl = UserUtils.getSettings().getString("api_base_url", Utils.getContext().getString(R.string.api_base_url));
            // Paths are joined with no separator and carry no leading '/', so the base URL is
            // expected to end with one.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            // With no form the request stays a GET, and any query rides in the path.
            if (form != null) {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, Object> entry : form.entrySet()) {
                    // HashMap order is not fixed, so field order varies. A null value is sent as
                    // the text "null". For example {vod_id=12, content="a b"} gives
                    // vod_id=12&content=a+b.
                    query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
                // Asking for output turns the request into a POST.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            // HttpURLConnection throws here on an HTTP error status, so such a reply fails before
            // any JSON is read.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
                // A reply with no "code" or "msg" fails the call through the exception the lookup
                // throws.
                if (body.get("code").getAsInt() != 0) {
                    throw new IOException(body.get("msg").getAsString());
                }
                return body;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
