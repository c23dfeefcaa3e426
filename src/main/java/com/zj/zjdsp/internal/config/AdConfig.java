/*
 * Holds the settings passed to init in one shared instance. Each init call overwrites the context,
 * appId, debug flag and wxAppId together. Every getter returns what the last init stored, which is
 * null or false before any init.
 */
package com.zj.zjdsp.internal.config;

import android.content.Context;

/**
 * Settings given to ZjDspSdk.init, read by the rest of the SDK.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();

    private Context context;
    private String appId;
    private boolean debug;
    private String wxAppId;
    /**
     * Starts at 1, and no method of this class changes it.
     */
    private int psr = 1;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public void init(Context context, String appId, boolean debug, String wxAppId) {
        this.context = context;
        this.appId = appId;
        this.debug = debug;
        this.wxAppId = wxAppId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public int getPsr() {
        return psr;
    }
}
