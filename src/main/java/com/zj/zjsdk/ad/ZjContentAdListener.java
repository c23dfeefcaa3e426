/*
 * Content ad callbacks; adds nothing to ZjAdListener, so only failures arrive.
 */
package com.zj.zjsdk.ad;

public interface ZjContentAdListener extends ZjAdListener {
}
