/*
 * H5 ad callbacks; only the inherited onZjAdError failure report is declared.
 */
package com.zj.zjsdk.ad;

public interface ZjH5AdListener extends ZjAdListener {
}
