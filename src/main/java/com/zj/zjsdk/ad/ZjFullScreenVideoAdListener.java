/*
 * Full-screen video events, from load and caching through show, click, completion and close.
 */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener extends ZjAdListener {
    void onZjAdLoaded();

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdVideoComplete();

    void onZjAdClosed();
}
