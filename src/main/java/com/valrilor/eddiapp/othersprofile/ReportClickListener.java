/*
 * Opens the user report screen for the loaded profile user. The activity keeps this button
 * disabled until the profile loader sets user and re-enables it afterwards, so clicks reach this
 * listener only once user is filled.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.reports.MakeUserReportActivity;

class ReportClickListener implements View.OnClickListener {
    final OthersProfileActivity activity;

    ReportClickListener(OthersProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Report the user
        Intent intent = MakeUserReportActivity.newIntent(activity, activity.user);
        activity.startActivity(intent);
    }
}
