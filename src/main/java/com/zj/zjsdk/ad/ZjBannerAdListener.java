/*
 * Banner callbacks with nothing beyond the inherited onZjAdError failure report.
 */
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener extends ZjAdListener {
}
