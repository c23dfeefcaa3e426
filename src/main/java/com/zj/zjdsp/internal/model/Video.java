/*
 * Video part of an advert: when the object is missing, both durations stay 0 and url stays an
 * empty string, and when it is present a missing key also gives 0 or an empty string.
 */
package com.zj.zjdsp.internal.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Video implements Serializable {
    public int validDuration;
    public int skipDuration;
    public String url = "";

    public Video(JSONObject json) {
        if (json != null) {
            url = json.optString("url");
            validDuration = json.optInt("valid_duration");
            skipDuration = json.optInt("skip_duration");
        }
    }
}
