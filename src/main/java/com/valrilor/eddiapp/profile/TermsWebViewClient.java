/*
 * Hides the spinner over the stored web view once any page finishes loading, including later pages
 * reached by links.
 */
package com.valrilor.eddiapp.profile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrilor.eddiapp.views.SpinnerManager;

class TermsWebViewClient extends WebViewClient {

    final TermsOfServiceFragment owner;
    private final WebView webView;

    TermsWebViewClient(TermsOfServiceFragment owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Uses the web view given at construction rather than the callback argument; the fragment
        // passes the same instance.
        SpinnerManager.hideSpinner(this.webView);
    }


}
