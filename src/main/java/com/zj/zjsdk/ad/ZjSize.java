package com.zj.zjsdk.ad;

/**
 * Ad size in pixels; 0 leaves that side to the ad.
 */
public class ZjSize {
    private final int width;
    private final int height;

    /**
     * Has no range check, so negative values are stored as given.
     */
    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
