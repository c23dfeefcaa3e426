/*
 * Express ad events: loaded, shown, clicked and closed. ZjNativeExpressAdListListener adds a list
 * form of loaded.
 */
package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListener extends ZjAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();
}
