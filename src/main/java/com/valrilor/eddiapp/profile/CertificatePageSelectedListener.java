/*
 * Reacts to a pager selection by showing the chosen certificate in the details fragment, labelled
 * with the activity user's single name. A selection is ignored if the activity has no certificates
 * or user yet, or if the position lies outside the pager's range.
 */
package com.valrilor.eddiapp.profile;

import android.util.Log;

import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.views.pager.adapter.ItemSelectedListener;

class CertificatePageSelectedListener implements ItemSelectedListener {

    final ProfileActivity activity;
    private final CertificatesPagerFragment pager;
    private final CertificateFragment details;

    CertificatePageSelectedListener(ProfileActivity activity, CertificatesPagerFragment pager, CertificateFragment details) {
        this.activity = activity;
        this.pager = pager;
        this.details = details;
    }

    @Override
    public void onItemSelected(int position) {
        // Checking the range against the pager's count means getCertificate is never asked for a
        // position it doesn't hold.
        if (this.activity.certificates != null && this.activity.user != null && position >= 0 && position < this.pager.getItemCount()) {
            Certificate cert = this.pager.getCertificate(position);
            Log.i(ProfileActivity.TAG8, "PageSelected: " + cert.getName());
            details.scrollToImageBottom();
            details.showCertificate(cert, activity.user.getSingleName());
        }

    }
}
