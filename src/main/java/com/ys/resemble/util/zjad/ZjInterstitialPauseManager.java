package com.ys.resemble.util.zjad;

import android.app.Activity;
import android.util.Log;

import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.util.AdReportUtils;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

/** ZJSDK 插屏广告 暂停播放*/
public class ZjInterstitialPauseManager {
    private Activity activity;
    private ZjInterstitialAd interstitialAd;
    private AdInfoDetailEntry entry;
    private int adScene;

    /**
     * adScene is sent with every report; the show counter is the same for every scene.
     */
    public ZjInterstitialPauseManager(Activity activity, int adScene) {
        this.activity = activity;
        this.adScene = adScene;
    }

    public void loadAd(AdInfoDetailEntry entry){
        this.entry = entry;
        startLoad();
    }

    private void startLoad(){
        // Built with muted volume and loaded straight away; the ad shows from onZjAdLoaded.
        interstitialAd = new ZjInterstitialAd(activity, entry.getSdk_ad_id(), adListener);
        interstitialAd.setVolumeOn(false);
        interstitialAd.loadAd();
    }

    public void release(){
        if(adListener!=null){
            adListener = null;
        }
        // close() is called before dropping the ad so an open interstitial goes away.
        if(interstitialAd!=null){
            interstitialAd.close();
            interstitialAd = null;
        }
    }

    ZjInterstitialAdListener adListener = new ZjInterstitialAdListener() {

        @Override
        public void onZjAdLoaded() {
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            Log.e("zhangsan", "load interaction error :" + zjAdError.toString());
            // Posts an event on both error and close so the player can respond once the
            // interstitial is gone.
            chuangyuan.ycj.videolibrary.utils.b.a().a(new chuangyuan.ycj.videolibrary.a.a_2());
            // Releases before reporting; entry stays set, so the report can still read it.
            release();
            AdReportUtils.report(1,entry.getAd_type(),entry.getAd_source_id(),adScene,0,0,0,0);
        }

        @Override
        public void onZjAdClosed() {
            Log.e("zhangsan", "onInterstitialFullClosed ");
            chuangyuan.ycj.videolibrary.utils.b.a().a(new chuangyuan.ycj.videolibrary.a.a_2());
            release();
            AdReportUtils.report(5,entry.getAd_type(),entry.getAd_source_id(),adScene,entry.getAd_id(),1,0,0);
        }

        @Override
        public void onZjAdShow() {
            Log.e("zhangsan", "onInterstitialFullShow ");
            // Adds one to the pause interstitial show count.
            AdNumShowDao.getInstance().updateInterstitialPauseGoogle(AdNumShowDao.getInstance().getNum(193)+1);
            AdReportUtils.report(2,entry.getAd_type(),entry.getAd_source_id(),adScene,entry.getAd_id(),1,0,0);
        }

        @Override
        public void onZjAdClicked() {
            AdReportUtils.report(3,entry.getAd_type(),entry.getAd_source_id(),adScene,entry.getAd_id(),1,0,0);
        }
    };

}
