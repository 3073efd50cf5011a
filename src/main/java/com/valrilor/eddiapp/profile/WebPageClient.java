/*
 * Hides the spinner on AboutFragment's WebView once a page finishes loading.
 */
package com.valrilor.eddiapp.profile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrilor.eddiapp.views.SpinnerManager;

class WebPageClient extends WebViewClient {
    final AboutFragment owner;
    private final WebView webView;

    WebPageClient(AboutFragment aboutFragment, WebView webview) {
        super();
        owner = aboutFragment;
        webView = webview;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        // Uses the WebView stored at construction, not the callback's argument.
        SpinnerManager.hideSpinner(webView);
    }
}
