package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.TransactionsByListingRequest;

import java.util.List;

/**
 * Loads the sale of the seller's listing and shows it, where the seller completes it by reviewing
 * the buyer. A listing without a sale shows nothing.
 */
class SaleLoaderCallbacks extends LoaderCallbacks<List<Transaction>> {
    final ProductDetailFragment fragment;

    SaleLoaderCallbacks(ProductDetailFragment fragment, AbstractBaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<List<Transaction>> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<>(fragment.getActivity(), new TransactionsByListingRequest(fragment.listingId));
    }

    @Override
    public void onResult(List<Transaction> sales) {
        fragment.removeOverlay();
        if (sales != null && !sales.isEmpty()) {
            fragment.runDelayed(new ShowSaleRunnable(fragment, sales.get(0)), 100);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Transaction>> loader) {
    }
}
