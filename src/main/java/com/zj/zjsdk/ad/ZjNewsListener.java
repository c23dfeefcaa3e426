/*
 * News callbacks that add nothing to ZjAdListener's failure report.
 */
package com.zj.zjsdk.ad;

public interface ZjNewsListener extends ZjAdListener {
}
