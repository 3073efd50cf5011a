/*
 * Loader callbacks that fetch a short URL for the fragment's listing and pass it to
 * setShortListingURL, which builds the post and continues sharing.
 */
package com.valrilor.eddiapp.social;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.ShortUrlData;
import com.valrilor.eddiapp.net.dto.ShortUrlRequest;
import com.valrilor.eddiapp.net.dto.ShortUrlResponse;

import java.io.UnsupportedEncodingException;

class ShortUrlLoaderCallbacks extends LoaderCallbacks<ShortUrlResponse> {
	final ShareListingFragment fragment;

	ShortUrlLoaderCallbacks(ShareListingFragment fragment,
			AbstractBaseFragment activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void onResult(ShortUrlResponse shortUrlResponse) {
		// A usable reply needs both data and a short URL. Otherwise a non-null status text is
		// shown as a message; a null response or missing status shows nothing.
		if (shortUrlResponse != null) {
			ShortUrlData d = null;
			
			String url = null;
			
			if ((d =shortUrlResponse.getData()) != null && (url = d.getShortUrl()) != null) {
				fragment.setShortListingURL(url);
			}
			else if (shortUrlResponse.getStatusText() != null){
				this.fragment.getAbstractBaseActivity().showTextMessage(shortUrlResponse.getStatusText());
			}
		}
	}

	@Override
	public Loader<ShortUrlResponse> onCreateLoader(int arg0, Bundle arg1) {
		try {

			return new ApiLoader<ShortUrlResponse>(fragment.getActivity(),
					new ShortUrlRequest(fragment.listingId));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onLoaderReset(Loader<ShortUrlResponse> arg0) {
	}
}
