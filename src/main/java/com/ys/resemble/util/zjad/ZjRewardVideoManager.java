package com.ys.resemble.util.zjad;

import android.app.Activity;
import android.util.Log;

import com.ys.resemble.util.UserUtils;
import com.ys.resemble.util.adlistener.RewardAdListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

/** 激励广告*/
public class ZjRewardVideoManager {
    private Activity activity;
    private String posId;
    private ZjRewardVideoAd rewardAd;
    public RewardAdListener listener;

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public ZjRewardVideoManager(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /**
     * A new reward ad is built on every call, tagged with the current user id so rewards can be
     * matched to that user.
     */
    public void loadAd(){
        Log.i("zhangsan","adZJ代码位："+posId);
        rewardAd = new ZjRewardVideoAd(activity,posId, adListener);
        rewardAd.setUserId(UserUtils.getUserId()+"");
        rewardAd.loadAd();
    }

    /**
     * Needs loadAd first; showing uses the stored activity.
     */
    public void show(){
        if(rewardAd!=null){
            rewardAd.showAD(activity);
        }
    }

    public void release(){
        if(listener!=null){
            listener = null;
        }
        if(rewardAd!=null){
            rewardAd = null;
        }
        if(adListener!=null){
            adListener = null;
        }
    }

    ZjRewardVideoAdListener adListener = new ZjRewardVideoAdListener() {

        @Override
        public void onZjAdLoaded(String id) {
            Log.e("zhangsan", "onZjAdLoaded---");
            if(listener!=null){
                listener.onAdLoaded();
            }
        }

        @Override
        public void onZjAdVideoCached() {

        }

        @Override
        public void onZjAdShow() {
            Log.e("zhangsan", "onZjAdShow---");
            if(listener!=null){
                listener.onAdShow();
            }
        }

        @Override
        public void onZjAdShowError(ZjAdError zjAdError) {
            Log.e("zhangsan", "onZjAdShowError---"+zjAdError.getErrorCode()+"---"+zjAdError.getErrorCode());
            if(listener!=null){
                listener.onAdError(zjAdError.getErrorCode());
            }
        }

        @Override
        public void onZjAdClick() {
            Log.e("zhangsan", "onZjAdClick---");
            if(listener!=null){
                listener.onAdClick();
            }
        }

        @Override
        public void onZjAdVideoComplete() {
            Log.e("zhangsan", "onZjAdVideoComplete---");
            if(listener!=null){
                listener.onVideoComplete();
            }
        }

        @Override
        public void onZjAdTradeId(String tradeId, String extra, boolean verified) {

        }

        @Override
        public void onZjAdReward(String id) {
            Log.e("zhangsan", "onZjAdReward---");
            if(listener!=null){
                listener.onReward();
            }
        }

        @Override
        public void onZjAdClose() {
            Log.e("zhangsan", "onZjAdClose---");
            if(listener!=null){
                listener.onAdClose();
            }
        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            Log.e("zhangsan", "onSjmAdError---"+zjAdError.getErrorCode()+"---"+zjAdError.toString());
            if(listener!=null){
                listener.onAdError(zjAdError.getErrorCode());
            }
        }
    };
}
