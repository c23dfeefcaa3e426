/*
 * Describes what happens when an advert is clicked: the action type and the targets it may use,
 * such as a deep link, store, page, APK download with file and package names, or a WeChat mini
 * program. Values are copied straight from the click_action JSON object.
 */
package com.zj.zjdsp.internal.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ClickAction implements Serializable {
    public static final String TYPE_APP = "App";
    public static final String TYPE_H5 = "H5";
    public static final String TYPE_WECHAT_MINI = "Wechat_mini";
    public String type;
    public String schema;
    public String appStore;
    public String page;
    public String apkUrl;
    public String apkFileName;
    public String packageName;
    public String wechatAppId;
    public String wechatMiniId;
    public String wechatMiniPath;

    /**
     * A null object leaves every field null, which is why callers test apkUrl with
     * TextUtils.isEmpty, a check that covers both null and empty.
     */
    public ClickAction(JSONObject json) {
        if (json != null) {
            type = json.optString("type");
            schema = json.optString("schema");
            appStore = json.optString("app_store");
            page = json.optString("page");
            apkUrl = json.optString("apk_url");
            apkFileName = json.optString("apk_file_name");
            packageName = json.optString("package_name");
            wechatAppId = json.optString("wechat_appid");
            wechatMiniId = json.optString("wechat_mini_id");
            wechatMiniPath = json.optString("wechat_mini_path");
        }
    }
}
