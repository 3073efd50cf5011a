/*
 * Wizard payment step that shows the user's card and can start a cart transaction, with each
 * server call gated by AuthManager authorization. onResume clears the card text and requests
 * authorization under code 67. onAuthorized then starts the loader for that code:
 * CreditCardCallback for 67 and CartTotalCallback for 69. The shared cardPending flag keeps the
 * overlay up while a cart transaction runs, so a card result that arrives meanwhile does not
 * remove it.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.EddiTransaction;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.ListItemFragment;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.views.FontEditText;

import java.util.ArrayList;

public abstract class PaymentStepFragment extends ListItemFragment implements RequestCallback, ListingDataProvider {
	private static final long TIMEOUT_MILLIS = 10000l;
	private static final String TAG = PaymentStepFragment.class.getSimpleName();
	TextView totalView;
	CreditCard creditCard;
	TextView cardTypeView;
	TextView cardNumberView;
	double total;
	/**
	 * Static, so getCouponCode can read it without a fragment instance; it holds the field from
	 * the most recently created view.
	 */
	static FontEditText couponCodeField;



	/**
	 * Read by CartTotalCallback when it builds the transaction request.
	 */
	String listingId;
	ArrayList<String> cartItemIds;

	/**
	 * True from the start of the cart loader until CartTotalCallback gets its result.
	 */
	boolean cardPending = false;
	private LoaderCallbacks<CreditCard> creditCardCallback = new CreditCardCallback(this, this);
	private LoaderCallbacks<EddiTransaction> cartCallback = new CartTotalCallback(this, this);

	
	/**
	 * Needs a view created by onCreateView first, since couponCodeField is assigned only there.
	 */
	public static String getCouponCode(){
		return couponCodeField.getText().toString();
	}

	@Override
	public void loadListingData(Listing listing) {

	}

	@Override
	public boolean isContentReady() {
		return true;
	}

	@Override
	public void onAuthorized(int requestCode) {
		clearOverlay();
		switch(requestCode){
			case 67:
				// If the loader does not start, the overlay is removed unless a cart transaction
				// still owns it.
				if (!restartLoader2(67, null, creditCardCallback)){
					if(!cardPending) {
						removeOverlay();
					}
				}
				break;
			case 69:
				// cardPending follows whether the cart loader actually started, so a failed start
				// frees the overlay at once.
				if(!restartLoader2(69, null, cartCallback)){
					cardPending = false;
					removeOverlay();
				}
				else{
					cardPending = true;
				}
				break;
		}
	}

	@Override
	public void onAuthFailed(int requestCode) {
		switch(requestCode){
			case 67:
				// Same rule as on success: a pending cart transaction keeps the overlay.
				if(!cardPending) {
					removeOverlay();
				}
				break;
			case 69:
				removeOverlay();
				break;
		}
	}

	protected void updateCardDisplay() {
		if (creditCard != null) {
			cardNumberView.setText(creditCard.getMaskedCreditCardNumber());
			cardTypeView.setText(creditCard.getCreditCardTypeString());
		}
		else {
			cardNumberView.setText("No credit card on file");
			cardTypeView.setText("N/A");
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_list_item_cart_step1;
	}

	@Override
	protected int getRepresentationDrawable() {
		return 0;
	}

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
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		totalView = (TextView) v.findViewById(R.id.shopping_cart_tv_total);
		cardTypeView = (TextView) v.findViewById(R.id.shopping_cart_tv_card_type);
		cardNumberView = (TextView) v.findViewById(R.id.shopping_cart_tv_card_number);
		couponCodeField = (FontEditText) v.findViewById(R.id.couponCode);
		v.findViewById(R.id.shopping_cart_btn_edit_card).setOnClickListener(new EditCardClickListener(this));
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		cardNumberView.setText("");
		cardTypeView.setText("");
		// Paired with the removeOverlay calls on the code-67 paths of CreditCardCallback,
		// onAuthorized and onAuthFailed.
		clearOverlay();
		// Code 67 routes the answer to the credit card branch of onAuthorized and onAuthFailed.
		AuthManager.checkAuth(67, RequestType.GET_PAYMENT_METHOD_CC_BY_USER_ID, false, this, getActivity());
	}
	
	@Override
	public void setListingData(Listing listing) {
		listing.setCouponCode(couponCodeField.getText().toString());
		
	}
	
}
