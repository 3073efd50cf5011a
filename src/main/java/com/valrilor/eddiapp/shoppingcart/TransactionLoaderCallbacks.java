/*
 * Sends the purchase for CartPaymentFragment and reports the outcome. onCreateLoader builds a
 * CreateTransactionRequest2 from the listing id and product type ids the fragment copied in
 * onCreateView, plus the current user's id. onResult releases the purchasing state and the
 * overlay, then passes a successful response to ShoppingCartActivity or shows the error text.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest2;
import com.valrilor.eddiapp.net.dto.EddiTransaction;

class TransactionLoaderCallbacks extends LoaderCallbacks<EddiTransaction> {
    final CartPaymentFragment fragment;

    TransactionLoaderCallbacks(CartPaymentFragment fragment, AbstractBaseFragment f) {
        super(f);
        this.fragment = fragment;
    }

    @Override
    public void onResult(EddiTransaction object) {
        // Cleared before branching, so both success and failure free the overlay for the card
        // path.
        fragment.purchasing = false;
        fragment.removeOverlay();
        // ShoppingCartActivity.onTransactionResult checks the status code again before moving on.
        if(BaseResponse.isSuccess(object)) {
            ((ShoppingCartActivity)fragment.getAbstractBaseActivity()).onTransactionResult(object);
        } else {
            fragment.getAbstractBaseActivity().showTextMessage(BaseResponse.getErrorMessage(object));
        }
    }

    @Override
    public Loader<EddiTransaction> onCreateLoader(int i, Bundle bundle) {
        // AuthManager.getCurrentUser must be non-null here. This loader is reached only through
        // onAuthorized(69).
        return new ApiLoader<EddiTransaction>(fragment.getActivity(),
                new CreateTransactionRequest2(fragment.listingId, fragment.productTypeIds, 0, AuthManager.getCurrentUser()
                        .getEddiUserId()));
    }

    @Override
    public void onLoaderReset(Loader<EddiTransaction> eddiTransactionLoader) {

    }
}
