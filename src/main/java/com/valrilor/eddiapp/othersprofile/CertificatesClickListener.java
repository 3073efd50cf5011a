/*
 * Shows the viewed user's completed certificates. On tablets it opens a separate certificates
 * screen with the loaded user. On phones it switches the shared list to the certificate adapter
 * and refills it from the user already in memory, with no loader involved.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.profile.MyOrOthersCertificatesTabletActivity;
import com.valrilor.eddiapp.util.AppManager;

class CertificatesClickListener implements View.OnClickListener {
    final OthersProfileActivity activity;

    CertificatesClickListener(OthersProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user == null) return; // user not loaded yet
      //tablet: opens a separate activity
    	if (AppManager.isTablet()) {
    		Intent intent = MyOrOthersCertificatesTabletActivity.createIntent(activity, activity.user, false);
    		activity.startActivity(intent);
    	//phone activity behavior
        } else {
	        // update UI elements
	        activity.infoView.setVisibility(View.GONE);
	        
	        // No empty-view placeholder is set here, so a user with no completed certificates gets
	        // a blank list rather than the no-results image.
	        activity.noResultsView.setVisibility(View.INVISIBLE);
	        activity.listView.setEmptyView(null);
	        activity.listView.setAdapter(activity.certificateAdapter);
	        activity.listView.setOnItemClickListener(null); // disable list items clicks
	        activity.certificateAdapter.clear();
	        // show completed certificates
	        for(Certificate cert : activity.user.getCertificates()) {
	            // Only certificates with total progress 1 are kept, so the list length matches the
	            // badge count that the profile loader sets.
	            if (cert.getTotalProgress() == 1) {
	                activity.certificateAdapter.add(cert);
	            }
	        }
        }
    }
}
