package com.ys.resemble.util.zjad;

import android.app.Activity;
import android.util.Log;

import com.ys.resemble.util.adlistener.RewardAdListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;

/** 全屏视频广告*/
public class ZjFullScreenVideoManager {
    private Activity activity;
    private String posId;
    private ZjFullScreenVideoAd videoAd;
    public RewardAdListener listener;

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * posId is the placement id passed straight to the SDK on each load.
     */
    public ZjFullScreenVideoManager(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /**
     * Each call builds a new ad object; the previous one is simply replaced.
     */
    public void loadAd(){
        Log.i("zhangsan","adset代码位："+posId);
        videoAd = new ZjFullScreenVideoAd(activity, posId, adListener);
        // Plays with sound off.
        videoAd.setVolumeOn(false);//关闭声音
        videoAd.loadAd();
    }

    /**
     * Does nothing before loadAd; callers should wait for onAdLoaded before showing.
     */
    public void show(){
        if (videoAd != null) {
            videoAd.showAd();
        }
    }

    /**
     * Drops the references only; the SDK is not told to stop.
     */
    public void release(){
        if(listener!=null){
            listener = null;
        }
        if(videoAd!=null){
            videoAd = null;
        }
        if(adListener!=null){
            adListener = null;
        }
    }

    ZjFullScreenVideoAdListener adListener = new ZjFullScreenVideoAdListener() {

        @Override
        public void onZjAdLoaded() {
            Log.e("zhangsan", "onZjFullAdLoaded---");
            if(listener!=null){
                listener.onAdLoaded();
            }
        }

        @Override
        public void onZjAdVideoComplete(){

        }

        @Override
        public void onZjAdClosed() {
            Log.e("zhangsan", "onZjFullAdClosed---");
            if(listener!=null){
                listener.onAdClose();
            }
        }

        @Override
        public void onZjAdShow() {
            Log.e("zhangsan", "onZjFullAdShow---");
            if(listener!=null){
                listener.onAdShow();
            }
        }

        @Override
        public void onZjAdVideoCached() {
            Log.e("zhangsan", "onZjFullAdVideoCached---");
        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            Log.e("zhangsan", "onZjFullAdError---"+zjAdError.getErrorCode()+"---"+zjAdError.toString());
            if(listener!=null){
                listener.onAdError(zjAdError.getErrorCode());
            }
        }

        @Override
        public void onZjAdClicked() {
            Log.e("zhangsan", "onZjFullAdClicked---");
            if(listener!=null){
                listener.onAdClick();
            }
        }
    };
}
