package com.ys.resemble.util.zjad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.util.adlistener.AdEventListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;

/** ZJ信息模板广告*/
public class NativeExpressAdManager {
    private Context context;
    private Activity activity;
    private ZjNativeExpressAd expressAd;
    private AdInfoDetailEntry entry;
    public FrameLayout container;
    /**
     * True requests a 190 px tall ad; false passes 0 and leaves the height to the SDK.
     */
    private boolean tallLayout;//外部布局是否加高或广高比判定
    public AdEventListener listener;

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public NativeExpressAdManager(Context context, Activity activity, boolean tallLayout) {
        this.context = context;
        this.activity = activity;
        this.tallLayout = tallLayout;
    }

    /**
     * The container must already be laid out, because its current width sizes the ad.
     */
    public void loadAd(FrameLayout container, AdInfoDetailEntry entry){
        this.container = container;
        this.entry = entry;
        startLoad();
    }

    private void startLoad(){
        // The ad id is turned into a String by concatenation; the ad renders into the given
        // container.
        expressAd = new ZjNativeExpressAd(activity,entry.getSdk_ad_id()+"",adListener,container);
        // For example, a 1080 px wide container with tallLayout gives a 1080 x 190 request.
        expressAd.setSize(new ZjSize(this.container.getWidth(),tallLayout?190:0));
        expressAd.loadAd();
    }

    /**
     * Clears the container and drops the references; listener is cleared first so callbacks
     * already queued forward nothing.
     */
    public void release(){
        if(listener!=null){
            listener = null;
        }
        if(container!=null){
            container.removeAllViews();
        }
        if(expressAd!=null){
            expressAd = null;
        }
        if(adListener!=null){
            adListener = null;
        }
    }

    /**
     * Relays SDK events to the outer AdEventListener, each guarded by a null check.
     */
    ZjNativeExpressAdListener adListener = new ZjNativeExpressAdListener() {
        @Override
        public void onZjAdLoaded() {
            Log.i("zhangsan","onZjAdLoaded：");
            if(listener!=null){
                listener.onAdLoaded();
            }
        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            Log.i("zhangsan","onZjAdError："+zjAdError.toString()+"--"+zjAdError.getErrorCode());
            if(listener!=null){
                listener.onAdError(zjAdError.getErrorCode());
            }
        }

        @Override
        public void onZjAdClosed() {
            Log.i("zhangsan","onZjAdClosed："+"");
            if(listener!=null){
                listener.onAdClose();
            }
        }

        @Override
        public void onZjAdShow() {
            Log.i("zhangsan","onZjAdShow："+"");
            if(listener!=null){
                listener.onAdShow();
            }
        }

        //广告点击事件回调
        @Override
        public void onZjAdClicked() {
            if(listener!=null){
                listener.onAdClick();
            }
        }
    };

}
