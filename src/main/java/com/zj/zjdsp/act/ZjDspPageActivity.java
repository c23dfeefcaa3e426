/*
 * The activity is started with the Advert in the serializable "data" extra. It keeps the advert in
 * a field so onDestroy reports the close against the same advert as the open.
 */
package com.zj.zjdsp.act;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.zj.zjdsp.internal.activitytracker.WebViewConfigurator;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.track.AdEventTracker;

/**
 * Landing page of an H5 advert: its page in a WebView; reports the page's open and close.
 */
public class ZjDspPageActivity extends Activity {
    private WebView webView;
    private Advert advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must put an Advert under "data"; without one, advert is null and the lines below
        // throw.
        advert = (Advert) getIntent().getSerializableExtra("data");
        webView = new WebView(this);
        setContentView(webView);
        // The WebView is configured before loadUrl so the settings apply to the first page load.
        WebViewConfigurator.configureWebView(this, webView);
        webView.loadUrl(advert.clickAction.page);
        AdEventTracker.track(advert, AdEventTracker.EVENT_PAGE_OPEN);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        AdEventTracker.track(advert, AdEventTracker.EVENT_PAGE_CLOSE);
        super.onDestroy();
    }
}
