package com.ys.resemble.util.zjad;

import android.app.Activity;
import android.util.Log;

import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.util.AdReportUtils;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

/** ZJSDK 插屏广告*/
public class ZjInterstitialHomeManager {
    private Activity activity;
    private ZjInterstitialAd interstitialAd;
    private AdInfoDetailEntry entry;
    private boolean isSearch;//是否是搜索页面
    private int adScene;

    /**
     * adScene picks which show counter is bumped and is sent with the reports; isSearch clears the
     * search interstitial flag on show.
     */
    public ZjInterstitialHomeManager(Activity activity, boolean isSearch, int adScene) {
        this.activity = activity;
        this.isSearch = isSearch;
        this.adScene = adScene;
    }

    /**
     * The entry must stay set, because every callback reads it for reporting.
     */
    public void loadAd(AdInfoDetailEntry entry){
        this.entry = entry;
        startLoad();
    }

    private void startLoad(){
        interstitialAd = new ZjInterstitialAd(activity, entry.getSdk_ad_id(), adListener);
        interstitialAd.setVolumeOn(false);
        interstitialAd.loadAd();
    }

    /**
     * Closes the ad and nulls both references; calling it again does nothing.
     */
    public void release(){
        if(adListener!=null){
            adListener = null;
        }
        if(interstitialAd!=null){
            interstitialAd.close();
            interstitialAd = null;
        }
    }

    ZjInterstitialAdListener adListener = new ZjInterstitialAdListener() {

        @Override
        public void onZjAdLoaded() {
            // Shows as soon as it loads; a release() before this makes it a no-op.
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            Log.e("zhangsan", "load interaction error :" + zjAdError.toString());
            // Releases before reporting; the report still works because entry is not cleared.
            release();
            // Report type 1 with a zero ad id marks a failed load.
            AdReportUtils.report(1,entry.getAd_type(),entry.getAd_source_id(),adScene,0,0,0,0);
        }

        @Override
        public void onZjAdClosed() {
            Log.e("zhangsan", "onInterstitialFullClosed ");
            release();
            AdReportUtils.report(5,entry.getAd_type(),entry.getAd_source_id(),adScene,entry.getAd_id(),1,0,0);
        }

        @Override
        public void onZjAdShow() {
            Log.e("zhangsan", "onInterstitialFullShow ");
            // Clears the global flag so the search page does not show another interstitial this
            // session.
            if(isSearch){
                AppApplication.searchAdInterstitialShow = false;
            }
            // Scenes 9, 18, 17, 16 and 15 each bump their own stored count by one; other scenes
            // update nothing.
            if(adScene==9){//主页
                AdNumShowDao.getInstance().updateInterstitialHomeGoogle(AdNumShowDao.getInstance().getNum(107)+1);
            }else if(adScene==18){//排行
                AdNumShowDao.getInstance().updateInterstitialRankGoogle(AdNumShowDao.getInstance().getNum(153)+1);
            }else if(adScene==17){//频道
                AdNumShowDao.getInstance().updateInterstitialChannelGoogle(AdNumShowDao.getInstance().getNum(163)+1);
            }else if(adScene==16){//我的
                AdNumShowDao.getInstance().updateInterstitialMineGoogle(AdNumShowDao.getInstance().getNum(173)+1);
            }else if(adScene==15){//搜索
                AdNumShowDao.getInstance().updateInterstitialSearchGoogle(AdNumShowDao.getInstance().getNum(183)+1);
            }
            // Report type 2 marks a show.
            AdReportUtils.report(2,entry.getAd_type(),entry.getAd_source_id(),adScene,entry.getAd_id(),1,0,0);
        }

        @Override
        public void onZjAdClicked() {
            // Report type 3 marks a click.
            AdReportUtils.report(3,entry.getAd_type(),entry.getAd_source_id(),adScene,entry.getAd_id(),1,0,0);
        }
    };

}
