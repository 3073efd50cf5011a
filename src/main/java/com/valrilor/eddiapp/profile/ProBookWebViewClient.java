/*
 * Keeps ProBookActivity's WebView navigation inside the WebView and hides the activity's progress
 * indicator each time a page finishes loading.
 */
package com.valrilor.eddiapp.profile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProBookWebViewClient extends WebViewClient {
    final ProBookActivity activity;

    ProBookWebViewClient(ProBookActivity proBookActivity) {
        super();
        activity = proBookActivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.hideProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Loading the URL here and returning true tells the WebView that the navigation was
        // handled, so links open in this same view.
        webview.loadUrl(s);
        boolean flag=true;
        return flag;
    }
}
