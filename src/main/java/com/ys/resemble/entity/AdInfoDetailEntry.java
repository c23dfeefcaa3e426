package com.ys.resemble.entity;

/**
 * One ad of the app's ad config: the SDK's placement id, the ad's type and source, and the ad id
 * that reports carry.
 */
public class AdInfoDetailEntry {
    /**
     * Gson fills these by field name, so a renamed field stops matching its JSON key.
     */
    private String sdk_ad_id;
    /**
     * In the detail screen, 5 picks the ZJ full-screen cache ad and 3 the GDT self-render slot ad.
     */
    private int ad_type;
    /**
     * The detail screen treats 1 as ZJ and every other value as GDT.
     */
    private int ad_source_id;
    private int ad_id;

    public String getSdk_ad_id() {
        return sdk_ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public int getAd_source_id() {
        return ad_source_id;
    }

    public int getAd_id() {
        return ad_id;
    }
}
