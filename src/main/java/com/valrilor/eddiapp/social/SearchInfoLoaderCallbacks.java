/*
 * Loader callbacks for the request that starts when loader 71 is authorized in
 * ShareListingFragment. The request is built from the fragment's sourceTag, listingId and
 * selectedShareTypes, and the SearchInfo result is not used.
 */
package com.valrilor.eddiapp.social;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CertTriggerShareRequest;
import com.valrilor.eddiapp.net.dto.SearchInfo;

class SearchInfoLoaderCallbacks extends LoaderCallbacks<SearchInfo> {
	final ShareListingFragment fragment;

	SearchInfoLoaderCallbacks(ShareListingFragment fragment,
			AbstractBaseFragment activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void onResult(SearchInfo searchInfo) {
	}

	@Override
	public Loader<SearchInfo> onCreateLoader(int arg0, Bundle arg1) {

		// The fields are read when the loader is created, so selectedShareTypes must already hold
		// the chosen platform codes.
		return new ApiLoader<SearchInfo>(fragment.getActivity(),
				new CertTriggerShareRequest(fragment.sourceTag,fragment.listingId, fragment.selectedShareTypes
						));
	}

	@Override
	public void onLoaderReset(Loader<SearchInfo> arg0) {}
}
