/*
 * Parses an ad response string into Advert objects, stamping each with the request's ids and the
 * response's trade id, and tracks a load event for every advert kept.
 */
package com.zj.zjdsp.internal.model;

import android.text.TextUtils;

import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.config.AdConfig;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertParser {
    /**
     * Returns an empty list when the JSON cannot be parsed or has no adverts array, and skips
     * entries that are not objects. An empty appId falls back to the configured one; every advert
     * from one response shares its trade_id.
     */
    public static List<Advert> parseAdverts(String str, String appId, String adId, String adType) {
        List<Advert> advertList = new LinkedList<>();
        try {
            JSONObject json = new JSONObject(str);
            String tradeId = json.optString("trade_id");
            JSONArray advertArray = json.optJSONArray("adverts");
            if (advertArray != null && advertArray.length() > 0) {
                for (int i = 0; i < advertArray.length(); i++) {
                    JSONObject advertJson = advertArray.optJSONObject(i);
                    if (advertJson != null) {
                        Advert advert = new Advert(advertJson);
                        advert.appId = TextUtils.isEmpty(appId) ? AdConfig.getInstance().getAppId() : appId;
                        advert.tradeId = tradeId;
                        advert.adId = adId;
                        advert.adType = adType;
                        advertList.add(advert);
                        // The load event is tracked per advert as soon as it is added, before the
                        // whole list is returned.
                        AdEventTracker.track(advert, AdEventTracker.EVENT_LOAD, "success");
                    }
                }
            }
        } catch (JSONException t) {
            ErrorReporter.report(t);
        }
        return advertList;
    }
}
