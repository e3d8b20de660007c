/*
 * Shows the "url" extra of its launching intent in a full-screen WebView with JavaScript enabled;
 * footer URL buttons start it with that extra.
 */
package com.jalrinia.android.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of its "url" extra.
 */
public class NextUserWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
