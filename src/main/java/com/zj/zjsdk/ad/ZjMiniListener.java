/*
 * Callbacks adding nothing to the inherited onZjAdError failure report.
 */
package com.zj.zjsdk.ad;

public interface ZjMiniListener extends ZjAdListener {
}
