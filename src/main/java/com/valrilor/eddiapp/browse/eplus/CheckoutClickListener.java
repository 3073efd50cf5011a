package com.valrilor.eddiapp.browse.eplus;

import android.view.View;

import com.valrilor.eddiapp.shoppingcart.ShoppingCartActivity;

/**
 * Listens for clicks on the cart and pay-now buttons and starts the shopping
 * cart activity when the cart is not empty.
 */
class CheckoutClickListener implements View.OnClickListener {
    final EPlusActivity activity;

    CheckoutClickListener(EPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cartCount comes from the last inflateBaseLayout. showRollup must run before building the
        // intent, because it fills badgeIds and total.
        if(activity.cartCount > 0) {
            activity.showRollup();
            activity.startActivity(ShoppingCartActivity.newIntent(activity, activity.badgeIds, activity.listing.getListingId(), activity.total));
        } else {
            activity.showTextMessage("Please add an item to continue to checkout.");
        }
    }
}
