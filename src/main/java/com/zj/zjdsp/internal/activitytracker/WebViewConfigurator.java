/*
 * Prepares a WebView hosted by an activity. It enables JavaScript, DOM storage, database storage
 * and the app cache, uses a wide viewport with pinch zoom but no on-screen zoom buttons, and
 * fetches pages with the cache bypassed. A chrome client logs console output and alerts, and
 * copies the page title to the activity. A web client cancels loads that hit SSL errors and routes
 * navigation: http and https pages stay in the view, alipay and weixin links go to external apps
 * with a dialog when launching fails, and other schemes open only when some activity resolves
 * them.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

public class WebViewConfigurator {
    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebView(final Activity activity, final WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache is stored under the application's cache directory.
        webSettings.setAppCachePath(activity.getApplication().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);

        webSettings.setUseWideViewPort(true);// 可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);       //支持缩放
        webSettings.setBuiltInZoomControls(true);   //支持手势缩放
        webSettings.setDisplayZoomControls(false);
        // A fixed 100 percent text zoom stops page text from scaling with the system font size.
        webSettings.setTextZoom(100);

        // LOAD_NO_CACHE fetches from the network every time instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //都开启启用
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        // Blocks http subresources on https pages; setMixedContentMode exists only from API 21.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //输出控制台日志并同步网页标题
        webview.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage)
            {
                // 设置完wevView.setWebChromeClient 此方法会在页面Javascript中使用console.log方法时被回调,如果不复写就看不到打印信息 message 打印的信息内容sourceId是js的引入的链接lineNumber 是对应js的行号
                String msg = "console[" + consoleMessage.messageLevel() + ":" + consoleMessage.message() + "(" + consoleMessage.sourceId() + "-" + consoleMessage.lineNumber() + ")]";
                Log.i("chromium", msg);
                // Returning true marks the message as handled, so WebView does not log it a second
                // time.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, final String message, final JsResult jsResult) {
                // Alerts are only logged, and no dialog is shown; confirming lets the page's script go on.
                Log.e("chromium", "onJsAlert[" + message + "};");
                jsResult.confirm();
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 获取网页标题
             * @param webView
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (title != null && !title.equals("")) {
                    try {
                        // Null or empty titles skip this step, so the activity keeps its current
                        // title.
                        activity.setTitle(title);
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        });

        //设置webview不使用默认浏览器
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling abandons the load of any page whose certificate fails validation
                // instead of proceeding.
                sslErrorHandler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The request-based callback from API 21 delegates to the string variant, so both
                // API levels share one routing rule.
                return shouldOverrideUrlLoading(view,url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Once the activity is finishing, every navigation is consumed and nothing loads
                // or launches.
                if(activity.isFinishing()){
                    return true;
                }
                //支付宝网页版在打开时，会唤起支付宝客户端
                if (url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // NEW_TASK starts the external app in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                        // Reached when startActivity throws, for example with
                        // ActivityNotFoundException when no app handles the scheme; the dialog's
                        // positive button opens the download page in a browser.
                        new AlertDialog.Builder(activity).setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Returning true stops the WebView from loading the alipay URL itself, whether
                    // or not the app opened.
                    return true;
                }
                //微信h5支付
                else if (url.startsWith("weixin:")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                        new AlertDialog.Builder(activity).setMessage("未检测到微信客户端，请安装后重试")
                                .setNegativeButton("返回", null).show();
                    }
                    return true;
                }
                //页面加载处理
                else if (url.startsWith("https://") || url.startsWith("http://")) {
                    // Returning false lets the WebView load http and https pages itself.
                    return false;
                } else {
                    //拨打电话or发送短信
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));

                        // Checking for a resolving activity first means that schemes such as tel:
                        // or sms: are silently ignored when no app handles them.
                        List<ResolveInfo> packageInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (packageInfoList != null && packageInfoList.size() > 0) {
                            activity.startActivity(intent);
                        }
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }

                    // Non-web URLs are always consumed, whether or not an activity was started.
                    return true;
                }
            }
        });
    }
}
