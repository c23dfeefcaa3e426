// Stand-in for the GDT ad SDK's reward video: no video plays, its events arrive in order.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdService;

import java.util.HashMap;

/**
 * loadAD answers onADLoad and onVideoCached (or onError); showAD answers shown, exposed, complete
 * and reward, then closed.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdService.post(() -> {
            AdError error = AdService.noFill(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Closes without user action here; the real SDK waits for the user to close.
     */
    public void showAD() {
        AdService.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
        });
        AdService.post(listener::onADClose);
    }
}
