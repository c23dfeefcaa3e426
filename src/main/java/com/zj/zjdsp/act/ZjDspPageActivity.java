package com.zj.zjdsp.act;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.zj.zjdsp.internal.activitytracker.WebViewConfigurator;
import com.zj.zjdsp.internal.model.Advert;

/**
 * Landing page of an H5 advert: its page in a WebView; back goes back in the page history first.
 */
public class ZjDspPageActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Advert advert = (Advert) getIntent().getSerializableExtra("data");
        if (advert == null || advert.clickAction == null) {
            finish();
            return;
        }
        webView = new WebView(this);
        setContentView(webView);
        WebViewConfigurator.configureWebView(this, webView);
        webView.loadUrl(advert.clickAction.page);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
