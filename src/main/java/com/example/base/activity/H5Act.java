/*
 * Hosts a WebView for one URL. onCreate binds the title bar, progress bar, web view and empty view
 * and configures the settings and both clients before loading the extra, so the first callbacks
 * already reach them. The chrome client drives the progress bar and copies the page title into the
 * TitleView. The view client swaps the web view for the empty view when the main page fails.
 * onDestroy destroys the WebView after the base class has cleaned up.
 */
package com.example.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.base.R;
import com.example.base.utils.MyLog;
import com.example.base.view.EmptyView;
import com.example.base.view.NumberProgressBar;
import com.example.base.view.TitleView;

/**
 * Shows the web page of the String extra "web_url" (agreements, policies), with the page title as
 * the screen title. Back just closes it.
 */
public class H5Act extends CommonBaseActivity {
    private TitleView titleView;
    private NumberProgressBar progressBar;
    private WebView webView;
    private EmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_h5);
        titleView = findViewById(R.id.titleView);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        emptyView = findViewById(R.id.emptyView);

        titleView.setLeftBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for script-driven pages; file access is turned
        // off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Lets the page's viewport meta tag set the layout width.
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure hides the page; a failed image or script inside still
                // leaves the rest shown.
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value shows it again, so a later navigation
                // brings it back.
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
                titleView.setTitle(title);
            }
        });

        String web_url = getIntent().getStringExtra("web_url");
        MyLog.d("web_url:" + web_url);
        webView.loadUrl(web_url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class has dismissed its dialog and unregistered the screen.
        webView.destroy();
    }
}
