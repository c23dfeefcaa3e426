/*
 * Base callback the typed ad listeners extend; onZjAdError receives a failure as a ZjAdError.
 */
package com.zj.zjsdk.ad;

public interface ZjAdListener {
    void onZjAdError(ZjAdError error);
}
