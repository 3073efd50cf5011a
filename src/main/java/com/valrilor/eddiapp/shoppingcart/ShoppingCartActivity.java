/*
 * Wizard activity for buying from one listing, and its step list holds CartPaymentFragment alone.
 * newIntent packs the product type ids, listing id and amount into extras. onCreate keeps those
 * extras as cartArguments, and the getters read them back for the fragments.
 * TransactionLoaderCallbacks reports a successful response through onTransactionResult, which
 * stores the transaction, allowing forward moves in canMoveTo, and opens HeroActivity for the
 * listing.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.net.dto.EddiTransaction;
import com.valrilor.eddiapp.wizard.WizardActivity;

import java.util.ArrayList;

public class ShoppingCartActivity extends WizardActivity {

    public static final String PRODUCT_TYPE_IDS_KEY = "cart.product_type_ids";
    public static final String LISTING_ID_KEY = "cart.listing_id";
    /**
     * The three keys are shared by newIntent and the getters. A missing amount reads as 0.0 and a
     * missing listing id as null.
     */
    public static final String TRANSACTION_AMOUNT_KEY = "cart.transaction_amount";

    private String[] contentClassNames = new String[]{CartPaymentFragment.class.getName()};

    private Bundle cartArguments;
    /**
     * Null until a transaction with status code 0 arrives, and canMoveTo allows forward moves only
     * once it is set.
     */
    private EddiTransaction transaction;

    public static Intent newIntent(Context callingContext, ArrayList<String> productTypeIds, String listingId, double transactionAmount) {
        Intent intent = new Intent(callingContext, ShoppingCartActivity.class);
        intent.putStringArrayListExtra(PRODUCT_TYPE_IDS_KEY, productTypeIds);
        intent.putExtra(LISTING_ID_KEY, listingId);
        intent.putExtra(TRANSACTION_AMOUNT_KEY, transactionAmount);
        return intent;
    }

    public void onTransactionResult(EddiTransaction transaction) {
        // Status code 0 counts as success. Any other code falls through to the status description
        // or the generic message.
        if(transaction != null && transaction.getStatus().getCode() == 0) {
            this.transaction = transaction;
            startActivity(HeroActivity.createIntent(this, getListingId()));
        } else if(transaction != null && transaction.getStatus() != null && transaction.getStatus().getDescription() != null) {
            showTextMessage(transaction.getStatus().getDescription());
        } else {
            showTextMessage("An unknown error occured.");
        }
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    public boolean canMoveTo(int oldStep, int newStep) {
        // getCurrentStep is read rather than oldStep, so the block applies to whatever pair of
        // steps is asked about.
        if(getCurrentStep() == 1) {
            return false;                                                                       // no moving on from step 1
        }
        return oldStep >= newStep || transaction != null;                                       // going back is always allowed, going forward only once a transaction exists
    }

    public Bundle getCartArguments() {
        return cartArguments;
    }

    @Override
    public String[] getContentClassNames() {
        return contentClassNames;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "Shopping Cart");
    }

    public String getListingId() {
        return cartArguments.getString(LISTING_ID_KEY);
    }

    public ArrayList<String> getProductTypeIds() {
        return cartArguments.getStringArrayList(PRODUCT_TYPE_IDS_KEY);
    }

    public double getTransactionAmount() {
        return cartArguments.getDouble(TRANSACTION_AMOUNT_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent with no extras leaves cartArguments null, and the getters then throw
        // NullPointerException.
        cartArguments = getIntent().getExtras();
        setHeaderIconVisible(false);
    }
}
