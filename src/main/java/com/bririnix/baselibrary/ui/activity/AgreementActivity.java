package com.bririnix.baselibrary.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the privacy clause or user agreement page at the "url" extra.
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links inside the page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Loads the "url" extra exactly as given. The starter chooses the privacy or agreement
        // page.
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
