/*
 * One advert built from an entry of the ad response JSON. The constructor fills the text and image
 * fields, the nested video, click action and layout, and the notice URL arrays. appId, adId,
 * adType and tradeId are left unset here and assigned by AdvertParser. toReportMap packs the
 * identifying fields for event reports.
 */
package com.zj.zjdsp.internal.model;

import com.zj.zjdsp.ZjDspSdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Advert implements Serializable {
    public String appId;
    public String adId;
    public String adType;
    public String adItemId;
    public String tradeId;
    public String title;
    public String desc;
    public String logo;
    public String image;
    public boolean areaEnable;
    public Video video;
    public ClickAction clickAction;
    public AdLayout layout;
    public String[] clickNoticeUrls;
    public String[] impressNoticeUrls;
    /**
     * -1 when the response carries no ecpm.
     */
    public int ecpm;

    /**
     * json must be non-null. Video, ClickAction and AdLayout are always created even when their
     * sub-object is missing, so clickAction is never null after construction; their fields then
     * keep defaults.
     */
    public Advert(JSONObject json) {
        adItemId = json.optString("ad_item_id");
        title = json.optString("title");
        desc = json.optString("desc");
        logo = json.optString("logo");
        image = json.optString("image");
        areaEnable = json.optBoolean("area_enable");
        video = new Video(json.optJSONObject("video"));
        clickAction = new ClickAction(json.optJSONObject("click_action"));
        layout = new AdLayout(json.optJSONObject("layout"));
        ecpm = json.optInt("ecpm", -1);
        try {
            // Each notice URL array stays null when its key is missing or the array is empty; if
            // reading an entry throws, the array is kept with that slot and later slots null.
            JSONArray impressNoticeUrlArray = json.optJSONArray("impress_notice_urls");
            if (impressNoticeUrlArray != null && impressNoticeUrlArray.length() > 0) {
                impressNoticeUrls = new String[impressNoticeUrlArray.length()];
                for (int i = 0; i < impressNoticeUrlArray.length(); i++) {
                    impressNoticeUrls[i] = impressNoticeUrlArray.getString(i);
                }
            }
        } catch (Throwable ignore) {
        }
        try {
            JSONArray clickNoticeUrlArray = json.optJSONArray("click_notice_urls");
            if (clickNoticeUrlArray != null && clickNoticeUrlArray.length() > 0) {
                clickNoticeUrls = new String[clickNoticeUrlArray.length()];
                for (int i = 0; i < clickNoticeUrlArray.length(); i++) {
                    clickNoticeUrls[i] = clickNoticeUrlArray.getString(i);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Fields never assigned go in as null values, which HashMap accepts; sdk_version is read at
     * call time.
     */
    public Map<String, Object> toReportMap() {
        Map<String, Object> report = new HashMap<>();
        report.put("appid", appId);
        report.put("ad_id", adId);
        report.put("ad_item_id", adItemId);
        report.put("sdk_version", ZjDspSdk.getVer());
        report.put("trade_id", tradeId);
        report.put("ad_type", adType);
        return report;
    }
}
