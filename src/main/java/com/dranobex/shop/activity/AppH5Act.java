/*
 * Shows an agreement web page opened from the launch screen. It loads the URL passed as the
 * "web_url" extra, reports load progress in a bar and copies the page title into the title bar.
 * When the main page fails to load, it swaps the WebView for an empty view. Both the title-bar
 * back button and the system back key return to LaunchAct and close this screen.
 */
package com.dranobex.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.example.base.utils.MyLog;
import com.example.base.view.EmptyView;
import com.example.base.view.NumberProgressBar;
import com.example.base.view.TitleView;

/**
 * description: app协议H5
 */
public class AppH5Act extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Reused by both back paths, and overwritten each time a LaunchAct intent is built.
     */
    private Intent intent;


    @Override
    protected int setLayout() {
        return R.layout.act_app_h5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // LaunchAct puts one of the AppH5 addresses here before starting this screen.
        String web_url = getIntent().getStringExtra("web_url");
        MyLog.d("web_url:" + web_url);
        webView.loadUrl(web_url);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(null);

        WebSettings webSettings = webView.getSettings();
        //JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // 禁用缩放
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDomStorageEnabled(true);

        // 8 * 1024 * 1024 = 8,388,608 bytes (8 MB) of application cache, kept under the app's
        // cache directory set next.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = this.getCacheDir().getAbsolutePath();

        webSettings.setAppCachePath(appCachePath);
        // With file access off, file URLs are not loaded in this view.
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);

        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        //设置WebView代理Agent
        webSettings.setUserAgentString("stw_ad");


    }

    @Override
    protected void initData() {
        titleView.setLeftBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing LaunchAct in the
                // task. This screen is then finished.
                intent = new Intent(AppH5Act.this, LaunchAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy(), so the view must not be touched after this point.
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // Takes the same route as the title-bar back button: LaunchAct is started with CLEAR_TOP
        // and this screen is finished.
        super.onBackPressed();
        intent = new Intent(AppH5Act.this, LaunchAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //    进度浏览器进度
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100. The bar hides only at exactly 100, and any lower report
            // shows it with that value, so 40 shows the bar at 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            MyLog.d(title);
            // The document title replaces the title bar text each time one is received.
            titleView.setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location access to the requesting origin with allow true and retain false, so
            // the answer is not remembered and the prompt callback fires again next time.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // A request for a new window is served by this same WebView. The transport is handed
            // this view and the message is sent, so the new window's content loads here rather
            // than in a separate window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }        
    };
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
            view.loadUrl(webUrl);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only an error of the page itself hides it and shows the empty view.
            if (request.isForMainFrame()) {
                view.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };
}
