/*
 * Payment step of the shopping cart wizard: it shows the cart total and the stored card, and
 * starts the purchase. onResume clears the card views and checks auth with request 67, and
 * onAuthorized then restarts the card loader. ConfirmPurchaseClickListener sets purchasing and
 * checks auth with request 69, which restarts the transaction loader. The purchasing flag is
 * shared with both loader callbacks so the card path never removes the overlay during a purchase.
 * listingId, productTypeIds and transactionAmount are copied from ShoppingCartActivity in
 * onCreateView and later read by TransactionLoaderCallbacks.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.CreditCard;
import com.valrilor.eddiapp.net.dto.EddiTransaction;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;

public class CartPaymentFragment extends WizardStepFragment implements RequestCallback {

    TextView subtotalView;
    TextView cardTypeView;
    TextView cardNumberView;
    CreditCard creditCard;
    double transactionAmount;
    String listingId;
    ArrayList<String> productTypeIds;
    /**
     * Set by ConfirmPurchaseClickListener and by onAuthorized(69). It is cleared when
     * restartLoader2 returns false for request 69 or when TransactionLoaderCallbacks gets a
     * result.
     */
    boolean purchasing = false;
    /**
     * Both callbacks get this fragment twice, once as the base fragment and once for its fields.
     */
    private LoaderCallbacks<CreditCard> cardLoaderCallbacks = new CardLoaderCallbacks(this, this);
    private LoaderCallbacks<EddiTransaction> transactionLoaderCallbacks = new TransactionLoaderCallbacks(this, this);

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public void onAuthorized(int requestId) {
        clearOverlay();
        switch(requestId) {
            case 67:
                // When restartLoader2 returns false, the overlay is removed here unless a purchase
                // is holding it.
                if(!restartLoader2(67, null, cardLoaderCallbacks)) {
                    if(!purchasing) {
                        removeOverlay();
                    }
                }
                break;
            case 69:
                // purchasing follows the restart result, so a false return releases the overlay at
                // once.
                if (!restartLoader2(69, null, transactionLoaderCallbacks)) {
                    purchasing = false;
                    removeOverlay();
                } else {
                    purchasing = true;
                }
        }
    }

    @Override
    public void onAuthFailed(int requestId) {
        switch (requestId) {
            case 67:
                // An auth failure for the card request leaves the overlay alone during a purchase,
                // matching the card path elsewhere.
                if(!purchasing) {
                    removeOverlay();
                }
                break;
            case 69:
                removeOverlay();
                break;
        }
    }

    protected void showCreditCard() {
        // Needs the views from onCreateView. A null card, for example when none is stored, shows
        // the placeholder text.
        if(creditCard != null) {
            cardNumberView.setText(creditCard.getMaskedCreditCardNumber());
            cardTypeView.setText(creditCard.getCreditCardTypeString());
        } else {
            cardNumberView.setText("No credit card on file");
            cardTypeView.setText("N/A");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shopping_cart_step1;
    }

    @Override
    protected int getRepresentationDrawable() {
        return 0;
    }

    @Override
    public boolean isStepComplete() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        subtotalView = (TextView) v.findViewById(R.id.shopping_cart_tv_total);
        cardTypeView = (TextView) v.findViewById(R.id.shopping_cart_tv_card_type);
        cardNumberView = (TextView) v.findViewById(R.id.shopping_cart_tv_card_number);
        // The cast requires the host to be ShoppingCartActivity, and the values read here come
        // from its intent extras.
        ShoppingCartActivity activity = (ShoppingCartActivity)getAbstractBaseActivity();
        transactionAmount = activity.getTransactionAmount();
        listingId = activity.getListingId();
        productTypeIds = activity.getProductTypeIds();
        // A sum of badge prices such as 0.99 + 1.99 is 2.9800000000000004 as a double, so it is
        // shown as currency, like the receipt.
        subtotalView.setText(TextFormats.formatCurrency(transactionAmount));

        v.findViewById(R.id.shopping_cart_btn_edit_card).setOnClickListener(new EditCardClickListener(this));

        v.findViewById(R.id.shopping_cart_btn_confirm_purchase).setOnClickListener(new ConfirmPurchaseClickListener(this));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps a card from an earlier visit, such as one from before
        // EditCreditCardActivity, from showing while the new one loads.
        cardNumberView.setText("");
        cardTypeView.setText("");
        clearOverlay();
        AuthManager.checkAuth(67, RequestType.GET_PAYMENT_METHOD_CC_BY_USER_ID, false, this, getActivity());
    }
}
