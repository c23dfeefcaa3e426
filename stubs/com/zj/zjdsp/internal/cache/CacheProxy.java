// Stand-in for the video cache the DSP SDK names: a pass-through, the proxy URL is the URL itself.
package com.zj.zjdsp.internal.cache;

public class CacheProxy {
    private static final CacheProxy instance = new CacheProxy();

    public static CacheProxy getInstance() {
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
