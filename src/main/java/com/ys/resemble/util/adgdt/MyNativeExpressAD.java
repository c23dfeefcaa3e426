package com.ys.resemble.util.adgdt;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ys.resemble.entity.AdInfoDetailEntry;

import java.util.List;

/** gdt feedAd 使用*/
public class MyNativeExpressAD {
    private Context context;
    /**
     * Set to the first rendered view on load; destroy() releases it.
     */
    public NativeExpressADView expressView;
    public FrameLayout container;
    private NativeExpressAD expressAD;
    /**
     * Optional; every listener method checks it for null, so events after destroy() are dropped.
     */
    public ExpressAdCallback callback;

    public void setCallback(ExpressAdCallback callback) {
        this.callback = callback;
    }

    public MyNativeExpressAD(Context context) {
        this.context = context;
    }

    public void loadAd(FrameLayout container, AdInfoDetailEntry entry){
        this.container = container;
        // Width 340 with AUTO_HEIGHT lets the SDK pick the height to fit the content.
        expressAD = new NativeExpressAD(context, new ADSize(340, ADSize.AUTO_HEIGHT), entry.getSdk_ad_id(),listener);
        // Video ads always play on their own and start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build();
        expressAD.setVideoOption(videoOption);
        expressAD.loadAD(1);
    }

    /**
     * Destroys the view first, then drops the callback and ad so later SDK events reach no one.
     */
    public void destroy(){
        if(expressView!=null){
            expressView.destroy();
        }
        if(callback!=null){
            callback = null;
        }
        if(expressAD!=null){
            expressAD = null;
        }
    }

    public NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if(list!=null&&list.size()>0){
                // Clears any previous ad so only one view sits in the container.
                if(container!=null){
                    container.removeAllViews();
                }
                expressView = list.get(0);
                // The container is used here even when the check above found it null, so loadAd
                // must receive a non-null container.
                container.addView(expressView);
                expressView.render();
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            // The SDK gives no code for a failed render.
            if(callback!=null){
                callback.onAdFailed(-1);
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            if(callback!=null){
                callback.onAdRendered();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            Log.i("zhangsan","广告曝光onExposed: ");
            if(callback!=null){
                callback.onAdExposed();
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            Log.i("zhangsan","广告点击: ");
            if(callback!=null){
                callback.onAdClicked();
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view) {
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            if(view!=null){
                view.destroy();
            }
            if(callback!=null){
                callback.onAdClosed();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i("zhangsan","广告失败: "+adError.getErrorCode());
            if(callback!=null){
                callback.onAdFailed(adError.getErrorCode());
            }
        }
    };

}
