package com.ys.resemble.util;

import android.util.Log;

import com.google.gson.JsonArray;
import com.ys.resemble.data.AppApi;
import com.ys.resemble.entity.AdInfoDetailEntry;

import io.reactivex.functions.Consumer;

/**
 * The app's ad config from the app's API server: a list of ads for each ad place ("home",
 * "detail", "pause", "cache").
 */
public class AdConfigUtils {

    /**
     * Hands the first ad of the place to the consumer; a place without ads gives nothing.
     */
    public static void load(final String place, final Consumer<AdInfoDetailEntry> consumer) {
        AppApi.call("api/ad/config", null).subscribe(body -> {
            // A place missing from "result" gives null here and is skipped, the same as an empty
            // list; only entry 0 is used.
            JsonArray entries = body.getAsJsonObject("result").getAsJsonArray(place);
            if (entries != null && entries.size() > 0) {
                consumer.accept(AppApi.GSON.fromJson(entries.get(0), AdInfoDetailEntry.class));
            }
        }, error -> Log.e("zhangsan", "ad config failed: " + error.getMessage()));
    }
}
