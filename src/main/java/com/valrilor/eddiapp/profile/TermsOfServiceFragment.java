package com.valrilor.eddiapp.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiEndpoints;

/**
 * Term of Service Fragment to navigate to Web View.
 *
 */
public class TermsOfServiceFragment extends AbstractBaseFragment {


    /**
     * Whether the fragment's content is ready to be displayed.
     */
    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webview = new WebView(this.getActivity());

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.loadUrl(ApiEndpoints.host() + "/app-dev/App/TermsOfService?e=1");
        this.showSpinner(webview);

        // Force links to be opened inside WebView and not in Default Browser
        webview.setWebViewClient(new TermsWebViewClient(this, webview));

        return webview;
    }
}
