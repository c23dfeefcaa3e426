package com.ys.resemble.app;

import android.app.Application;

import com.ys.resemble.R;
import com.zj.zjsdk.ZjSdk;

import me.goldze.mvvmhabit.utils.Utils;

public class AppApplication extends Application {
    /**
     * Whether the search page may still show its interstitial in this session.
     */
    public static boolean searchAdInterstitialShow = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first: AppApi and AdNumShowDao read the context through Utils.getContext.
        Utils.init(this);
        ZjSdk.init(this, getString(R.string.zj_app_id));
    }
}
