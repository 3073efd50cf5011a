/*
 * Shows an About page in a WebView that has JavaScript and DOM storage turned on. onCreateView
 * builds the view, restarts a loader through VersionInfoCallbacks, shows a spinner and installs a
 * WebPageClient. loadPage later points the WebView at a URL on ApiEndpoints.host() that carries
 * appVersion and buildDate as query values.
 */
package com.valrilor.eddiapp.profile;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.dto.VersionListResult;

public class AboutFragment extends
		com.valrilor.eddiapp.AbstractBaseFragment {

	/**
	 * Read only by loadPage in this class; if either is still null when it runs, string
	 * concatenation puts the text "null" into the query.
	 */
	String appVersion;
	String buildDate;
	WebView webView;
	private LoaderManager.LoaderCallbacks<VersionListResult> loaderCallbacks = new VersionInfoCallbacks(
			this);

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				  Bundle savedInstanceState) {
		webView = new WebView(getActivity());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// restartLoader, unlike initLoader, drops any earlier loader with id 53, so the request
		// runs again each time the view is created.
		getLoaderManager().restartLoader(53, null,
				loaderCallbacks);

		showSpinner(webView);

		webView.setWebViewClient(new WebPageClient(this, webView));

		return webView;
	}

	/**
	 * Called once the version request has returned, so the page gets the version and build date.
	 */
	void loadPage() {
		webView.loadUrl(ApiEndpoints.host() + "/app-dev/app/About?e=1&version=" + appVersion
				+ "&builddate=" + buildDate + "&target="
				+ "/RestServices/api/");
	}
}
