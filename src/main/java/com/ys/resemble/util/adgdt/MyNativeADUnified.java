package com.ys.resemble.util.adgdt;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.ys.resemble.entity.AdInfoDetailEntry;

import java.util.List;

/** gdt feedAd 使用*/
public class MyNativeADUnified {
    /**
     * Holds the first ad from the latest load; null until onADLoaded delivers a non-empty list.
     */
    public NativeUnifiedADData adData;
    public AdInfoDetailEntry entry;
    public NativeUnifiedAD nativeAD;
    public Context context;
    private NativeAdContainer container;
    private MediaView mediaView;

    public MyNativeADUnified(Context context) {
        this.context = context;
    }

    /**
     * Container and entry are stored before loading because bindAd reads the container later, from
     * the load callback.
     */
    public void loadAd(NativeAdContainer container, AdInfoDetailEntry entry){
        this.container = container;
        this.entry = entry;
        Log.i("zhangsan","进入了gdt："+entry.getSdk_ad_id());
        // The ad id is concatenated with an empty string so a non-String id still reaches the SDK
        // as a String.
        nativeAD = new NativeUnifiedAD(context, entry.getSdk_ad_id() + "", listener);
        // Requests exactly one ad; onADLoaded keeps only the first item anyway.
        nativeAD.loadData(1);
    }

    public NativeADUnifiedListener listener = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            Log.i("zhangsan","onADLoaded：");
            // A null or empty list is ignored, so nothing is bound and adData keeps its previous
            // value.
            if(list!=null&&list.size()>0){
                adData = list.get(0);
                bindAd();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // No-fill is only logged; callers get no signal that loading failed.
            Log.i("zhangsan","onNoAD："+adError.getErrorMsg());
        }

    };

    /**
     * Needs adData and container set; it is only reached from onADLoaded after adData is assigned.
     */
    private void bindAd(){
        adData.bindAdToView(context,container, null, null);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.i("zhangsan","onADExposed：");
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADError(AdError adError) {
                Log.i("zhangsan","onADError：");
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    /**
     * Binds video playback into mediaView, which must be set before this is called; every media
     * event is only logged.
     */
    private void bindVideo(NativeUnifiedADData adData){
        adData.bindMediaView(mediaView, null, new NativeADMediaListener() {
            @Override
            public void onVideoInit() {
                Log.d("zhangsan", "onVideoInit: ");
            }

            @Override
            public void onVideoLoading() {
                Log.d("zhangsan", "onVideoLoading: ");
            }

            @Override
            public void onVideoReady() {
                Log.d("zhangsan", "onVideoReady");
            }

            @Override
            public void onVideoLoaded(int videoDuration) {
                Log.d("zhangsan", "onVideoLoaded: ");
            }

            @Override
            public void onVideoStart() {
                Log.d("zhangsan", "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d("zhangsan", "onVideoPause: ");
            }

            @Override
            public void onVideoResume() {
                Log.d("zhangsan", "onVideoResume: ");
            }

            @Override
            public void onVideoCompleted() {
                Log.d("zhangsan", "onVideoCompleted: ");
            }

            @Override
            public void onVideoError(AdError adError) {
                Log.d("zhangsan", "onVideoError: ");
            }

            @Override
            public void onVideoStop() {
                Log.d("zhangsan", "onVideoStop");
            }

            @Override
            public void onVideoClicked() {
                Log.d("zhangsan", "onVideoClicked");
            }
        });
    }

}
