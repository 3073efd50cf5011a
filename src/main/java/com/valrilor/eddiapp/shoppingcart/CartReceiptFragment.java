/*
 * Receipt step of the cart wizard. onCreateView shows the total from ShoppingCartActivity and
 * wires the see-listing button, and showReceipt writes the summary line into receiptView. The
 * button's listener gets three prebuilt intents, for home, profile and the listing's detail
 * screen, and starts them in that order when clicked.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.dto.EddiTransaction;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

public class CartReceiptFragment extends WizardStepFragment {

    TextView receiptView;

    public void showReceipt(EddiTransaction transaction) {
        // The resource string is a format pattern whose argument is filled with "item".
        // receiptView must already exist, so onCreateView has to run first.
        receiptView.setText(String.format(getResources().getString(R.string.shopping_cart_reciept_summary), "item"));
    }

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shopping_cart_step2;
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
        receiptView = (TextView) v.findViewById(R.id.shopping_cart_tv_reciept);
        TextView totalView = (TextView)v.findViewById(R.id.shopping_cart_tv_total);
        ShoppingCartActivity activity = (ShoppingCartActivity)getAbstractBaseActivity();
        // Formatted as currency, the same way as the payment step's subtotal.
        totalView.setText(TextFormats.formatCurrency(activity.getTransactionAmount()));
        String listingId = activity.getListingId();
        Intent newSession0 = getAbstractBaseActivity().createHomeIntent();
        Intent newSession1 = getAbstractBaseActivity().createProfileIntent();
        // Only the home intent gets FLAG_ACTIVITY_CLEAR_TOP, which drops activities above an
        // existing home instance before the other two are started.
        newSession0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent viewListing = ProductDetailActivity.createIntentForListingId(getActivity(), listingId, true, false);
        v.findViewById(R.id.shopping_cart_btn_see_listing).setOnClickListener(new SeeListingClickListener(this, newSession0, newSession1, viewListing));
        return v;
    }
}
