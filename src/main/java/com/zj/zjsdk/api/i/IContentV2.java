/*
 * Content ad handle reduced to a single parameterless loadAd call.
 */
package com.zj.zjsdk.api.i;

public interface IContentV2 {
    void loadAd();
}
