/*
 * Handles the risk user report button. It sets report type 2 on the fragment, then starts the auth
 * check for feature 60, which leads to submission.
 */
package com.valrilor.eddiapp.reports;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class RiskUserClickListener implements View.OnClickListener {
    final MakeUserReportFragment fragment;

    RiskUserClickListener(MakeUserReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // risk report type
        fragment.reportType = 2;
        AuthManager.checkAuth(60, RequestType.CREATE_USER_REPORT,
                true, fragment, fragment.getActivity());
    }
}
