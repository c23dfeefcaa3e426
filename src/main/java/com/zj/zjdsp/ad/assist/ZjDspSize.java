package com.zj.zjdsp.ad.assist;

/**
 * Ad size in dp; 0 leaves that side to the server.
 */
public class ZjDspSize {
    private final int width;
    private final int height;

    /**
     * The values are stored as given, without any range check.
     */
    public ZjDspSize(int width, int height) {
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
