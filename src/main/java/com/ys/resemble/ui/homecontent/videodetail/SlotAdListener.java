/*
 * One listener serves whichever express ad fills the slot. It implements both SDK listener
 * interfaces and holds the matching manager, with the other one null. Close and failure callbacks
 * from either interface lead to release, while the load, show, click and render callbacks do
 * nothing.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import com.ys.resemble.util.adgdt.ExpressAdCallback;
import com.ys.resemble.util.adgdt.MyNativeExpressAD;
import com.ys.resemble.util.adlistener.AdEventListener;
import com.ys.resemble.util.zjad.NativeExpressAdManager;

/**
 * Events of the express ad in the detail screen's ad slot: an ad that closes or fails is
 * released, which empties the slot.
 */
final class SlotAdListener implements AdEventListener, ExpressAdCallback {
    private final NativeExpressAdManager zjManager;
    private final MyNativeExpressAD gdtManager;

    SlotAdListener(NativeExpressAdManager zjManager, MyNativeExpressAD gdtManager) {
        this.zjManager = zjManager;
        this.gdtManager = gdtManager;
    }

    /**
     * showSlotAd builds each listener with exactly one manager that is not null, so this null
     * check chooses between the ZJ release and the GDT destroy.
     */
    private void release() {
        if (zjManager != null) {
            zjManager.release();
        } else {
            gdtManager.destroy();
        }
    }

    @Override
    public void onAdClose() {
        release();
    }

    @Override
    public void onAdClosed() {
        release();
    }

    @Override
    public void onAdError(int code) {
        release();
    }

    @Override
    public void onAdFailed(int errCode) {
        release();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public void onAdRendered() {
    }

    @Override
    public void onAdClicked() {
    }
}
