/*
 * Wizard step where the user chooses how the listing is located (current position, saved
 * coordinates or zip code) and triggers publishing. onCreateView binds the views, and setupViews
 * wires the radio and confirm listeners. ConfirmClickListener, LocationResultListener and
 * LocationTimeoutRunnable fill locationTarget and call publishListing, which asks AuthManager for
 * authorization with this fragment as the callback. onAuthorized then submits the listing through
 * the activity with locationTarget and couponCode, and onBusy and onIdle lock and unlock the
 * confirm button around that work.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.postlisting.LocationTarget;
import com.valrilor.eddiapp.views.FontTextView;

public abstract class LocationStepFragment extends ListItemFragment implements RequestCallback, ListingDataProvider {
	/**
	 * Ten seconds are allowed for a location fix before LocationTimeoutRunnable shows the zip
	 * prompt.
	 */
	private static final long TIMEOUT_MILLIS = 10000l;
	private static final String TAG = LocationStepFragment.class.getSimpleName();
	TextView titleView;
	DeletableEditTextField zipField;
	RadioButton currentLocationRadio;
	RadioButton zipRadio;
	RadioButton savedLocationRadio;
	ButtonImageView confirmButton;
	/**
	 * Static, so it holds the field of the most recently created view; ConfirmClickListener reads
	 * it through the class.
	 */
	public static DeletableEditTextField promoCodeField;
    /**
     * Set just before publishListing and passed to submitListing; LocationTimeoutRunnable treats
     * null as still waiting.
     */
    LocationTarget locationTarget;
    /**
     * Created by requestLocationFix on the main looper; LocationResultListener uses it to cancel
     * the timeout.
     */
    Handler handler;
	String productId;
	String couponCode;
	boolean chargeForListing;
	FontTextView promoTitleView;


	/**
	 * Only the zip choice enables the zip field; the other radios disable it, and an unknown
	 * source leaves it unchanged.
	 */
	void updateZipFieldState(RadioButton source) {
	    if (source == zipRadio) {
			zipField.setEnabled(true);
	    }
	    else if (source == currentLocationRadio) {
			zipField.setEnabled(false);
	    }
	    else if (source == savedLocationRadio) {
			zipField.setEnabled(false);
	    }
	}

	private void setupViews() {
		// Case-sensitive match; this id hides every location choice below and makes
		// ConfirmClickListener publish without a location.
		boolean isDigital = getListItemActivity().getProductTypeId().equals("00000000-0000-0000-0000-000000000002");
		confirmButton.setOnClickListener(new ConfirmClickListener(this, isDigital));
		zipRadio.setOnCheckedChangeListener(new ZipCheckedListener(this));
		currentLocationRadio.setOnCheckedChangeListener(new CurrentLocationCheckedListener(this));
		savedLocationRadio.setOnCheckedChangeListener(new SavedLocationCheckedListener(this));
		boolean showLocation = getListItemActivity().isLocationEnabled();
	    boolean locationTracker = false;
	    
	    // Saved coordinates preselect the saved-location radio, and a saved zip fills the zip
	    // field even when there are no coordinates.
	    if (showLocation && !isDigital) {
	    	//Check to see if there is a saved location
	    	Listing listing = getListItemActivity().getListing();
	    	if (listing != null) {
	    		if (listing.getLatitude() != null && listing.getLongitude() != null) {
	    			savedLocationRadio.setChecked(true);
	    			locationTracker = true;
	    		}
	    		if (listing.getZipCode() != null) {
	    			zipField.editText.setText(listing.getZipCode());
	    		}
	    	}
	    }


		// With no saved coordinates the current-location radio is checked, which also makes
		// onResume start the tracker.
		if (!locationTracker && !isDigital) {
			currentLocationRadio.setChecked(true);
		}

		if (!isDigital) {
			zipRadio.setVisibility(View.VISIBLE);
		}
		else {
			zipRadio.setVisibility(View.GONE);
		}

		if (!isDigital && showLocation) {
			savedLocationRadio.setVisibility(View.VISIBLE);
		}
		else {
			savedLocationRadio.setVisibility(View.GONE);
		}

		if (!isDigital) {
			currentLocationRadio.setVisibility(View.VISIBLE);
		}
		else {
			currentLocationRadio.setVisibility(View.GONE);
		}

		if (!isDigital) {
			zipField.setVisibility(View.VISIBLE);
		}
		else {
			zipField.setVisibility(View.GONE);
		}
	}

	final void requestLocationFix() {
		// A fresh handler is made per request; the timeout posted after the request fires unless
		// LocationResultListener removes it first.
		handler = new Handler(Looper.getMainLooper());
		LocationTracker.requestLocation(new LocationResultListener(this));
        handler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
	}

	final void showZipPrompt() {
		removeOverlay();
		onIdle();
		// The message is skipped when getAbstractBaseActivity returns null; the overlay and busy
		// state are reset either way.
		if (getAbstractBaseActivity() != null) {
			getAbstractBaseActivity().showLocationErrorWithMessage(new LocationErrorListener(this),
					"Tradeberry is unable to retrieve your location. Please check your Location Settings or provide a zip code.");
		}
	}

	final void publishListing() {
		// Uses request code 0 with PUBLISH_LISTING; the outcome arrives in onAuthorized or
		// onAuthFailed.
		AuthManager.checkAuth(0, RequestType.PUBLISH_LISTING, true, LocationStepFragment.this, getActivity());
	}

	@Override
	public void loadListingData(Listing listing) {
		// Ignore - this doesn't have any dependency on the listing data
		
	}

	/**
	 * A single instance, so that handler.removeCallbacks matches the one posted in
	 * requestLocationFix.
	 */
	Runnable timeoutRunnable = new LocationTimeoutRunnable(this);

	@Override
	public void onAuthorized(int requestCode) {
		Log.d(TAG, "Authorized");
		clearOverlay();
		// A false return from submitListing means no submission is under way, so the overlay and
		// button are restored.
		if (!getListItemActivity().submitListing(this, locationTarget, couponCode)) {
			removeOverlay();
			onIdle();
		}
	}

	@Override
	public void onAuthFailed(int requestCode) {
		removeOverlay();
		onIdle();
	}

	private void refreshInputValid() {
		inputValid = getInputHandler().validateAll();
	}

	boolean inputValid = false;
	
	public void updateTitleView(){
		titleView.setText(getTitle());
	}

	@Override
	protected void onIdle() {
		super.onIdle();
		confirmButton.setEnabled(true);
	}

	@Override
	protected void onBusy() {
		super.onBusy();
		confirmButton.setEnabled(false);
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_list_item_confirm;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00006;
	}

	protected abstract int getTitle();

	@Override
	public boolean canAdvance() {
		return true;
	}

	@Override
	public boolean canFinish() {
		return true;
	}

	@Override
	public boolean isStepComplete() {
		// Runs every validator to refresh inputValid, but the value returned comes from the
		// activity's own completeness check.
		refreshInputValid();
		return getListItemActivity().isInputComplete();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		titleView = (TextView) view.findViewById(R.id.list_title);
		titleView.setText(getTitle());
		zipField = (DeletableEditTextField) view.findViewById(R.id.dtv_zip);
		currentLocationRadio = (RadioButton) view.findViewById(R.id.cb_current_location);
		savedLocationRadio = (RadioButton) view.findViewById(R.id.cb_saved_location);
		zipRadio = (RadioButton) view.findViewById(R.id.cb_zip);
		confirmButton = (ButtonImageView) view.findViewById(R.id.list_item_btn_confirm);  
		promoCodeField = (DeletableEditTextField) view.findViewById(R.id.promoCouponCodeEditText);
		promoTitleView = (FontTextView) view.findViewById(R.id.couponPromoCodeTitle);

		// When listings are charged, ConfirmClickListener takes the coupon from the payment step,
		// so the promo field and its title are hidden here.
		chargeForListing = AbstractBaseActivity.getChargeForListing();
		if(chargeForListing){
			promoCodeField.setVisibility(View.GONE);
			promoTitleView.setVisibility(View.GONE);
		}
		else{
			promoCodeField.setVisibility(View.VISIBLE);
			promoTitleView.setVisibility(View.VISIBLE);
		}
		// Must run after all the findViewById calls, since it sets listeners and visibility on
		// those views.
		setupViews();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tracking stops whenever the step is paused; onResume restarts it only if current
		// location is still chosen.
		if (LocationTracker.isListening()) {
            LocationTracker.stopListening();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		if (currentLocationRadio.isChecked() && !LocationTracker.isListening()) {
			LocationTracker.startListening();
        }
	}

	@Override
	public void setListingData(Listing listing) {
		// Ignore - this doesn't have any dependency on the listing data
		
	}
}
