package com.valrilor.eddiapp.profile;

import android.view.View;

import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;

/**
 * Fills the activity's certificate detail panel from the certificate whose icon was clicked.
 */
class CertificateClickListener implements View.OnClickListener {
	private final Certificate	certificate;
	final CertificateListAdapter adapter;

	CertificateClickListener(final CertificateListAdapter adapter, final Certificate certificate) {
		this.adapter = adapter;
		this.certificate = certificate;
	}

	@Override
	public void onClick(final View v) {
		// Make certificate information visible
		adapter.activity.certificateImageView.setVisibility(View.VISIBLE);
		adapter.activity.certificateTitleText.setVisibility(View.VISIBLE);
		adapter.activity.certificateDescriptionText.setVisibility(View.VISIBLE);
		adapter.activity.certificateUserNameText.setVisibility(View.VISIBLE);
		adapter.activity.certificateDateText.setVisibility(View.VISIBLE);
		// All six requirement views are made visible on every click. Their text changes only in
		// the navigatedFromProfile branch below.
		adapter.activity.requirement1Text.setVisibility(View.VISIBLE);
		adapter.activity.requirement2Text.setVisibility(View.VISIBLE);
		adapter.activity.requirement3Text.setVisibility(View.VISIBLE);
		adapter.activity.requirement4Text.setVisibility(View.VISIBLE);
		adapter.activity.requirement5Text.setVisibility(View.VISIBLE);
		adapter.activity.requirement6Text.setVisibility(View.VISIBLE);
		
		// Put the certificate image on the detail imageview
		adapter.activity.certificateImageView.setImageResource(certificate.getIconResource(adapter.activity, ImageSize.Small, false));
		
		// Put the certificate name on the detail textview
		adapter.activity.certificateTitleText.setText(certificate.getName());
		// Put the certificate description on the detail textview
		adapter.activity.certificateDescriptionText.setText(certificate.getDescription());
			
		// Only load requirements when navigated from my profile
		if(adapter.activity.navigatedFromProfile){
			// Put the certificate requirements on the detail textviews
			adapter.activity.requirement1Text.setText(certificate.getRequirement1Description());
			adapter.activity.requirement2Text.setText(certificate.getRequirement2Description());
			adapter.activity.requirement3Text.setText(certificate.getRequirement3Description());
			adapter.activity.requirement4Text.setText(certificate.getRequirement4Description());
			adapter.activity.requirement5Text.setText(certificate.getRequirement5Description());
			adapter.activity.requirement6Text.setText(certificate.getRequirement6Description());		
			
			// Update the requirement views for this certificate
			adapter.activity.updateRequirements(certificate);
		}
		
		// When total progress for certificate equals one, certificate is unlocked
		if(certificate.getTotalProgress() == 1){
			// Show who unlocked this certificate
			adapter.activity.certificateUserNameText.setText("Unlocked by: " + adapter.activity.user.getSingleName());
		}
		
		// Hide user/date who unlocked certificate if not all requirements are reached
		if(certificate.getTotalProgress() < 1){
			// Both were made visible above, and a progress under 1 hides them again. Exactly 1
			// sets the name text. Above 1 leaves both visible without setting the name.
			adapter.activity.certificateUserNameText.setVisibility(View.INVISIBLE);
			adapter.activity.certificateDateText.setVisibility(View.INVISIBLE);
		}
	}
}
