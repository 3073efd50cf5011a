/*
 * Handles the risk listing report button. It records report type 2 and the comment text on the
 * fragment, then starts the auth check that leads to submission.
 */
package com.valrilor.eddiapp.reports;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class RiskReportClickListener implements View.OnClickListener {

	final MakeReportFragment fragment;

	RiskReportClickListener(MakeReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// risk report type
		fragment.reportType = 2;
		fragment.comment = fragment.commentField.getText().toString();
		AuthManager.checkAuth(0, RequestType.CREATE_REPORT, true,
				fragment, fragment.getActivity());
	}
}
