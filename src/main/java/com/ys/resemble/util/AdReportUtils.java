package com.ys.resemble.util;

import android.util.Log;

import com.ys.resemble.data.AppApi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports an ad event to the app's API server: type 1 a failed load, 2 a show, 3 a click, 5 a
 * close.
 */
public class AdReportUtils {

    /**
     * Nothing is returned and a failed report is only logged, so a caller never learns whether the
     * event arrived.
     */
    public static void report(int type, int adType, int adSourceId, int adScene, int adId, int status, int ext1, int ext2) {
        // LinkedHashMap keeps the fields in the order they are put.
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("type", type);
        form.put("ad_type", adType);
        form.put("ad_source_id", adSourceId);
        form.put("ad_scene", adScene);
        form.put("ad_id", adId);
        form.put("status", status);
        form.put("ext1", ext1);
        form.put("ext2", ext2);
        AppApi.call("api/ad/report", form).subscribe(body -> {
        }, error -> Log.e("zhangsan", "report failed: " + error.getMessage()));
    }
}
