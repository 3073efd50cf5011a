/*
 * Loader callbacks that submit a listing report. onCreateLoader builds a CreateReportRequest from
 * the fragment's reporterId, listingId, reportType and comment and wraps it in an ApiLoader.
 * onResult shows a confirmation message through the hosting activity.
 */
package com.valrilor.eddiapp.reports;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.AbuseReport;
import com.valrilor.eddiapp.net.dto.CreateReportRequest;

class MakeReportLoaderCallbacks extends LoaderCallbacks<AbuseReport> {

	final MakeReportFragment fragment;

	MakeReportLoaderCallbacks(MakeReportFragment fragment,
			AbstractBaseFragment abstractFragment) {
		super(abstractFragment);
		this.fragment = fragment;
	}

	@Override
	public void onResult(AbuseReport data) {

		String message = "Your report has been submitted!";

		fragment.getAbstractBaseActivity().showText(message, true, false);
	}

	@Override
	public void onLoaderReset(Loader<AbuseReport> arg0) {
	}

	@Override
	public Loader<AbuseReport> onCreateLoader(int arg0, Bundle arg1) {
		// The fragment fields are read when the loader is created, so a click listener must set
		// reportType and comment before authorization triggers this.
		CreateReportRequest createRequest = new CreateReportRequest(
				fragment.reporterId, fragment.listingId, fragment.reportType,
				fragment.comment);
		return new ApiLoader<AbuseReport>(fragment.getActivity(), createRequest);
	}

}
