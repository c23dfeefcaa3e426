/*
 * Handle whose only operation is a parameterless loadAd.
 */
package com.zj.zjsdk.api.i;

public interface IMiniProgram {
    void loadAd();
}
