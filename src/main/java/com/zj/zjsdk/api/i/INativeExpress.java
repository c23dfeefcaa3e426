/*
 * Express ad handle loaded with a ZjSize, a volume flag and a count.
 */
package com.zj.zjsdk.api.i;

import com.zj.zjsdk.ad.ZjSize;

public interface INativeExpress {
    void loadAd(ZjSize size, boolean volumeOn, int count);
}
