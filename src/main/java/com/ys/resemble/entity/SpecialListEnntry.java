package com.ys.resemble.entity;

/**
 * A special (专题): a named set of videos.
 */
public class SpecialListEnntry {
    /**
     * The name is all the detail screen shows when a special is tapped.
     */
    private String name;
    private int vod_num;

    public String getName() {
        return name;
    }

    public int getVod_num() {
        return vod_num;
    }
}
