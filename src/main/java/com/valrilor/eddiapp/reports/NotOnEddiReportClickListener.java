/*
 * Handles the not-on-Eddi listing report button. It records report type 3 and the comment text,
 * then starts the auth check that leads to submission.
 */
package com.valrilor.eddiapp.reports;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class NotOnEddiReportClickListener implements View.OnClickListener {

    final MakeReportFragment fragment;

    NotOnEddiReportClickListener(MakeReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // not-on-eddi report type
        fragment.reportType = 3;
        // The comment is captured at click time, so later edits are not sent.
        fragment.comment = fragment.commentField.getText().toString();
        AuthManager.checkAuth(0, RequestType.CREATE_REPORT, true,
                fragment, fragment.getActivity());
    }
}
