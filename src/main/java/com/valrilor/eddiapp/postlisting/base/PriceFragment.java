/*
 * Backs a wizard step for the asking price and the accepted payment methods, with the price title
 * supplied by a subclass. Loaded listing values sit in plain fields and are pushed into the
 * widgets by refreshViews. refreshViews runs on load and again at the end of onCreateView, so
 * either order works. Two listeners keep the title indicators current as the user types or checks
 * boxes. validatePrice and validatePaymentMethods decide both finishing and step completion and
 * show an error message when they fail. setListingData copies the widgets back into the listing
 * only once the view exists.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.util.CurrencyTextWatcher;
import com.valrilor.eddiapp.util.TextFormats;

public abstract class PriceFragment extends ListItemFragment 
	implements OnCheckedChangeListener, ListingDataProvider {

	/**
	 * Text form of the loaded price, for example 25.0 becomes "25.0"; it is null until
	 * loadListingData runs.
	 */
	String askingPriceText;
	boolean betterOfferAccepted;
	boolean epaymentAccepted;
	boolean cashAccepted;
	boolean creditAccepted;
	boolean checkAccepted;
	
	IndicatedTextView priceTitleView;
	DeletableEditTextField priceField;
	IndicatedTextView acceptTitleView;
	CheckBox betterOfferCheck;
	CheckBox epaymentCheck;
	CheckBox cashCheck;
	CheckBox creditCheck;
	CheckBox checkCheck;

	/**
	 * Shared with PriceTextWatcher, which recomputes it on every edit.
	 */
	boolean priceValid;
	
	protected abstract int getPriceTitle();	
	
	// DATA
	private double getAskingPrice() {
		// Parses the formatted field text back into a number through TextFormats.parseCurrency.
		return TextFormats.parseCurrency(priceField.editText.getText().
				toString());
	}	

	@Override
	public void loadListingData(Listing listing) {
		// Concatenation turns the price into text so refreshViews can format it the same way as
		// typed input.
		askingPriceText = listing.getListingPrice() + "";
		betterOfferAccepted = listing.isOfferable();
		cashAccepted = listing.isAcceptCash();
		checkAccepted = listing.isAcceptCheck();
		creditAccepted = listing.isAcceptCredit();
		epaymentAccepted = listing.isAcceptEpay();
		
		refreshViews();
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00008;
	}
	
	//Validation	
	public boolean validatePrice() {
		// A price needs at least two characters of text; a single character counts as missing. The
		// result is stored in priceValid and shown on the title indicator. Without a field nothing
		// is checked, and false is returned with no message.
		boolean valid = false;
		if (priceField != null){
			if(priceField.editText.getText().length() > 1){
				if (!priceField.editText.getText().toString().equals("")){
					valid = true;
				}				
			}
				
			priceValid = valid;
			
			if (!priceValid) {
				getWizardActivity().showMessageById(R.string.list_item_error_asking_price);
				priceTitleView.showBadState();
			}else{
				priceTitleView.setState(true);
			}				
		}	
		
		return valid;
	}	
	
	public boolean validatePaymentMethods() {
		boolean valid = false;		
		
		// A null cashCheck means the view is not built yet, so false is returned silently. Only
		// cash, check, credit and e-payment count; the better-offer box does not.
		if (cashCheck != null){			
			if (cashCheck.isChecked() || checkCheck.isChecked() || creditCheck.isChecked()
					|| epaymentCheck.isChecked()){
				valid = true;
			}
			
			if (!valid){
				// The circle and check icons are switched opposite each other, so only one of them
				// shows.
				acceptTitleView.getIcoCheck().setVisibility(View.INVISIBLE);
				getWizardActivity().showMessageById(R.string.list_item_error_accept_payment_method);
				acceptTitleView.showBadState();
				acceptTitleView.getIcoCircle().setVisibility(View.VISIBLE);
			}else{
				acceptTitleView.getIcoCircle().setVisibility(View.INVISIBLE);
				acceptTitleView.setState(true);	
				acceptTitleView.getIcoCheck().setVisibility(View.VISIBLE);
			}
		}	
		
		return valid;
	}

	@Override
	public boolean canAdvance() {
		return true;
	}
	
	@Override
	public boolean canFinish() {
		// validatePrice runs first. If it fails, && skips validatePaymentMethods, so only the
		// price message appears.
		return validatePrice() && validatePaymentMethods();
	}

	@Override
	public boolean isStepComplete() {
		// Same test as canFinish, so the step can be left only when complete; it also shows the
		// same messages.
		return validatePrice() && validatePaymentMethods();
	}
	
	public void refreshViews(){
		if (priceField != null){						

			if (askingPriceText != null) {
				try {						
					// The second argument is true only when the text has a decimal point and
					// parses to more than zero; for example "25.0" gives true.
					priceField.editText.setText(CurrencyTextWatcher
							.formatValue(
									askingPriceText,
									(askingPriceText
											.contains(".") && TextFormats.parseCurrency(askingPriceText) > 0) 
									));
				} catch (NumberFormatException e) {
					// A number format error while formatting falls back to an empty formatted
					// value.
					priceField.editText.setText(CurrencyTextWatcher
							.formatValue("", false));
				}
			} else {
				priceField.editText.setText(CurrencyTextWatcher
						.formatValue("", false));
			}		
			
			// Setting the four payment boxes fires onCheckedChanged once that listener is
			// attached, which updates the accept indicator.
			betterOfferCheck.setChecked(betterOfferAccepted);
			cashCheck.setChecked(cashAccepted);
			checkCheck.setChecked(checkAccepted);
			creditCheck.setChecked(creditAccepted);	
			epaymentCheck.setChecked(epaymentAccepted);
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		
		// Turning on any of the four payment boxes marks the accept title good. The better-offer
		// box has no checked-change listener, so it never reaches this method.
		switch (compoundButton.getId()) {
		case R.id.list_cb_accept_cash:			
		case R.id.list_cb_accept_credit:		
		case R.id.list_cb_accept_check:		
		case R.id.list_cb_accept_epayment:
			if (isChecked){
				acceptTitleView.setState(true);
			}
			break;
		}
		
		// After any change, if all four boxes are off the title returns to the bad state; for
		// example, unchecking the only checked box.
		if (!epaymentCheck.isChecked() && !cashCheck.isChecked()	
				&& !creditCheck.isChecked() && !checkCheck.isChecked()){
			acceptTitleView.setState(false);
			acceptTitleView.showBadState();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		priceTitleView = (IndicatedTextView)view.findViewById(R.id.list_title_asking_price);
		priceTitleView.textView.setText(getPriceTitle());		
		
		priceField = (DeletableEditTextField)view.findViewById(R.id.list_item_et_price);
		// The currency formatter is added before PriceTextWatcher, so it runs first on each edit.
		priceField.editText.addTextChangedListener(new CurrencyTextWatcher(priceField.editText));
		

		acceptTitleView = (IndicatedTextView)view.findViewById(R.id.list_title_accept);
		
		betterOfferCheck = (CheckBox)view.findViewById(R.id.list_cb_betteroffer);
		epaymentCheck = (CheckBox)view.findViewById(R.id.list_cb_accept_epayment);
		cashCheck = (CheckBox)view.findViewById(R.id.list_cb_accept_cash);
		creditCheck = (CheckBox)view.findViewById(R.id.list_cb_accept_credit);
		checkCheck = (CheckBox)view.findViewById(R.id.list_cb_accept_check);

		priceTitleView.getIcoCircle().setVisibility(View.INVISIBLE);
		priceTitleView.getIcoCheck().setVisibility(View.INVISIBLE);
		
		acceptTitleView.getIcoCircle().setVisibility(View.INVISIBLE);
		acceptTitleView.getIcoCheck().setVisibility(View.INVISIBLE);
		
		epaymentCheck.setOnCheckedChangeListener(this);
		cashCheck.setOnCheckedChangeListener(this);
		checkCheck.setOnCheckedChangeListener(this);
		creditCheck.setOnCheckedChangeListener(this);	
		
		// Both indicators start in the bad state. The refreshViews call below then updates them
		// through the listeners for any loaded values.
		priceTitleView.showBadState();
		acceptTitleView.showBadState();
		
		priceField.editText.addTextChangedListener(new PriceTextWatcher(this));
		
		// One shared touch listener hides the keyboard when any checkbox is touched.
		PriceTouchListener priceTouchListener = new PriceTouchListener(this);
		betterOfferCheck.setOnTouchListener(priceTouchListener);
		epaymentCheck.setOnTouchListener(priceTouchListener);
		cashCheck.setOnTouchListener(priceTouchListener);
		creditCheck.setOnTouchListener(priceTouchListener);		
		checkCheck.setOnTouchListener(priceTouchListener);
		
		// Runs after all listeners are attached so that loaded values also update the indicators.
		refreshViews();
		
		return view;
	}
	
	@Override
	public void setListingData(Listing listing) {
		// Before the view exists, the listing is left unchanged.
		if (priceField != null){
			listing.setListingPrice(getAskingPrice());
			listing.setAcceptBestOffer(betterOfferCheck.isChecked());
			listing.setAcceptCash(cashCheck.isChecked());
			listing.setAcceptCheck(checkCheck.isChecked());
			listing.setAcceptCredit(creditCheck.isChecked());
			listing.setAcceptEpay(epaymentCheck.isChecked());
		}
	}	

	@Override
	protected int getContentView(){
		return R.layout.fragment_list_payment_options;
	}
}
