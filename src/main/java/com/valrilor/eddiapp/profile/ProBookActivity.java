/*
 * Shows a web page for a listing and a transaction inside a WebView. createContentView builds the
 * WebView, and onCreate configures it after super.onCreate. It clears the cache, turns on
 * JavaScript, DOM storage, databases, geolocation and script-opened windows, and shows a rollup
 * spinner. It then sets clients that hold this activity and loads a URL from
 * ApiEndpoints.getProBookUrl.
 */
package com.valrilor.eddiapp.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.views.SpinnerParams;

public class ProBookActivity extends AbstractBaseActivity {
    
    private static final String TAG = ProBookActivity.class.getSimpleName();
    private WebView webView;

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }
    
    
    
    @Override
    protected View createContentView(LayoutInflater inflater) {
        
        webView = new WebView(this);
        
        return webView;
    }
    


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        
        // webView is dereferenced right after this call, so super.onCreate must already have
        // called createContentView.
        super.onCreate(savedInstanceState);
        
        // The argument true clears the disk cache as well, so every launch loads the page fresh.
        webView.clearCache(true);
        
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true); 
        webView.getSettings().setGeolocationEnabled(true);            
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
       
        showCustomRollup((SpinnerParams) null);
        
        webView.setWebViewClient(new ProBookWebViewClient(this));
        webView.setWebChromeClient(new ProBookChromeClient(this));
        
        // getStringExtra returns null when an extra is absent, and that null is passed on to
        // getProBookUrl unchanged.
        final String listingId = getIntent().getStringExtra("ListingID");
        final String transactionId = getIntent().getStringExtra("TransactionID");
        final String authToken = AuthManager.getToken(false);
        final boolean useViaEddiFlow = false;
        
        // The URL is built from the two intent ids, the current auth token and the flag, which is
        // always false here.
        String urlString = ApiEndpoints.getProBookUrl(listingId, transactionId, authToken, useViaEddiFlow);
        
        
        webView.loadUrl(urlString);
    }


}
