/*
 * Turns the purchase confirmation into a create-transaction API call and routes the result. On
 * success it opens the congratulations screen, inside the current activity on tablets or as a new
 * activity on phones; on failure it shows the server's error text. It reads the listing data and
 * the buyer id from the BuyFragment it was built with.
 */
package com.valrilor.eddiapp.buy;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreateTransactionRequest;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.util.AppManager;

class BuyTransactionCallback extends LoaderCallbacks<Transaction> {
    final BuyFragment fragment;

    BuyTransactionCallback(BuyFragment buyFragment, AbstractBaseFragment fragment1) {
        super(fragment1);
        fragment = buyFragment;
    }

    @Override
    public Loader<Transaction> onCreateLoader(int id, Bundle args) {
        // listingId and currentUserId must already be set; BuyFragment sets currentUserId in
        // onAuthorized just before restarting the loader.
        return new ApiLoader<>(fragment.getActivity(), new CreateTransactionRequest(fragment.listingId, fragment.currentUserId));
    }

    @Override
    public void onResult(Transaction transaction) {
        fragment.removeOverlay();

        // Only a non-null transaction with status code 0 counts as success; otherwise the server's
        // reason is shown.
        if (transaction != null && transaction.getStatus().getCode() == 0) {
            if (AppManager.isTablet()) {
                // present the congratulations screen inside the current activity after a short delay
                new Handler().postDelayed(new ShowCongratulationsRunnable(this, transaction), 100L);
            } else {
                // A null buyer id and false mark the congratulations screen as the buyer's view.
                Intent upIntent = CongratulationsActivity.createIntent(fragment.getActivity(), fragment.listing, transaction, null, false);

                Intent tmpHomeIntent = fragment.getAbstractBaseActivity().createHomeIntent();
                Intent tmpProfileIntent = fragment.getAbstractBaseActivity().createProfileIntent();

                tmpHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Starting home with CLEAR_TOP, then profile, then congratulations stacks them in
                // that order, so backing out of congratulations lands on the profile; finish then
                // removes the purchase screen.
                fragment.startActivity(tmpHomeIntent);
                fragment.startActivity(tmpProfileIntent);
                fragment.startActivity(upIntent);

                fragment.getAbstractBaseActivity().finish();
            }
        } else {
            ((AbstractBaseActivity) fragment.getActivity()).showTextMessage(BaseResponse.getErrorMessage(transaction));
        }
    }

    @Override
    public void onLoaderReset(Loader<Transaction> loader) {
    }
}
