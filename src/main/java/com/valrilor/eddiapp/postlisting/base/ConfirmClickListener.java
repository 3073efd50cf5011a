/*
 * Handles the confirm button on the location step. After the activity validates the input, it
 * picks the coupon code, then sets the fragment's locationTarget from the zip field, the listing's
 * stored coordinates or a fresh location fix, and starts publishing. Digital products skip the
 * location choice, and each path that publishes first switches the fragment to busy.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.location.Location;
import android.view.View;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.LocationTarget;

class ConfirmClickListener implements View.OnClickListener {
	final LocationStepFragment fragment;
	private final boolean isDigitalProduct;

	ConfirmClickListener(LocationStepFragment fragment, boolean isDigital) {
		this.fragment = fragment;
		this.isDigitalProduct = isDigital;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getListItemActivity().validate(true)) {

			// When listings are charged, the coupon comes from the payment step's static field;
			// otherwise it comes from this step's promo field.
			if(fragment.chargeForListing) {
				fragment.couponCode = PaymentStepFragment.getCouponCode();
			}
			else{
				fragment.couponCode = LocationStepFragment.promoCodeField.editText.getText().toString();
			}

			if (isDigitalProduct) {
				fragment.clearOverlay();
				fragment.onBusy();
				fragment.publishListing();
			}
			else {
				if (fragment.zipRadio.isChecked()) {
					String zip = fragment.zipField.editText.getText().toString();

					// An empty zip re-enables the button and shows a message instead of
					// publishing.
					if (zip != null && zip.length() > 0) {
						fragment.clearOverlay();
						fragment.onBusy();
						fragment.locationTarget = new LocationTarget(zip);
						fragment.publishListing();
					}
					else {
						fragment.removeOverlay();
						fragment.onIdle();
						fragment.getAbstractBaseActivity().showText("Please provide a zip code or use select current location to continue.", false , true);
					}
				}
				else {
					if (fragment.currentLocationRadio.isChecked()) {
						fragment.clearOverlay();
						fragment.onBusy();
						Listing listing = fragment.getListItemActivity().getListing();
						// Coordinates already on the listing are used directly; otherwise a
						// location request starts, and LocationResultListener or the timeout
						// finishes the flow.
						if (listing.getLatitude() != null && listing.getLongitude() != null) {
							Location loc = new Location("");
							loc.setLatitude(listing.getLatitude());
							loc.setLongitude(listing.getLongitude());
					        fragment.locationTarget = new LocationTarget(loc);
					        fragment.publishListing();
						}
						else {
						    fragment.requestLocationFix();
						}
					}
					else if (fragment.savedLocationRadio.isChecked()) {
						fragment.clearOverlay();
						fragment.onBusy();		
						Listing listing = fragment.getListItemActivity().getListing();
						Location loc = new Location("");
						loc.setLatitude(listing.getLatitude());
						loc.setLongitude(listing.getLongitude());
				        fragment.locationTarget = new LocationTarget(loc);
				        fragment.publishListing();
					}
				}
			}
		}
	}
}
