package com.ys.resemble.util.adgdt;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Wraps one reward video ad and forwards its events to an optional RewardVideoCallback.
 */
public class RewardVideoManager {
    public RewardVideoCallback callback;
    public RewardVideoAD rewardVideoAD;

    public void setCallback(RewardVideoCallback callback) {
        this.callback = callback;
    }

    public RewardVideoManager(Context context, String id) {
        Log.i("zhangsan","id为："+id);
        // The listener field is initialized before the constructor body runs, so the SDK receives
        // a non-null listener.
        rewardVideoAD = new RewardVideoAD(context, id, adListener);
    }

    /**
     * Only drops references; the SDK object keeps the listener it was given at construction, so
     * that listener can still fire, but with the callback cleared it forwards nothing.
     */
    public void release(){
        if(rewardVideoAD!=null){
            rewardVideoAD = null;
        }
        if(adListener!=null){
            adListener = null;
        }
        if(callback!=null){
            callback = null;
        }
    }

    public RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Load success is only logged; callers learn of readiness through onVideoCached.
            Log.i("zhangsan", "onADLoad");
        }

        @Override
        public void onVideoCached() {
            Log.i("zhangsan", "onVideoCached");
            if (callback != null) {
                callback.onVideoCached();
            }
        }

        @Override
        public void onADShow() {
            Log.i("zhangsan", "onADShow");
            if (callback != null) {
                callback.onAdShow();
            }
        }

        @Override
        public void onADExpose() {
            Log.i("zhangsan", "onADExpose");
            if (callback != null) {
                callback.onAdExpose();
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            if (callback != null) {
                callback.onReward();
            }
        }

        @Override
        public void onADClick() {
            if (callback != null) {
                callback.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (callback != null) {
                callback.onVideoComplete();
            }
        }

        @Override
        public void onADClose() {
            if (callback != null) {
                callback.onAdClose();
            }
        }

        @Override
        public void onError(AdError adError) {
            Log.i("zhangsan", "onError");
            if (callback != null) {
                callback.onError(adError);
            }
        }
    };
}
