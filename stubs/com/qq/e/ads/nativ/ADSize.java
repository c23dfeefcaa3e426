// Stand-in for the GDT ad SDK's ad size (a height of AUTO_HEIGHT lets the ad pick its height).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    final int height;

    /**
     * The width is dropped here. The SDK's ADSize keeps both width and height.
     */
    public ADSize(int width, int height) {
        this.height = height;
    }
}
