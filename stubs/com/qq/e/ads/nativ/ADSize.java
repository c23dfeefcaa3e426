// Stand-in for the GDT ad SDK's ad size (a height of -2 lets the ad pick its height).
package com.qq.e.ads.nativ;

public class ADSize {
    final int height;

    public ADSize(int width, int height) {
        this.height = height;
    }
}
