/*
 * Supplies the loader that CongratulationsFragment restarts for request code 73; it fetches a
 * transaction through ApiLoader by the fragment's transactionId. The id is read from the fragment
 * when the loader is created, so onCreateView must have set it before the loader restarts.
 */
package com.valrilor.eddiapp.buy;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.net.dto.TransactionByIdRequest;

class CongratulationsTransactionCallback extends LoaderCallbacks<Transaction> {
    final CongratulationsFragment fragment;

    CongratulationsTransactionCallback(CongratulationsFragment congratulationsFragment, AbstractBaseFragment fragment1) {
        super(fragment1);
        fragment = congratulationsFragment;
    }

    @Override
    public Loader<Transaction> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<>(fragment.getActivity(), new TransactionByIdRequest(fragment.transactionId));
    }

    @Override
    public void onResult(Transaction transaction) {

    }

    @Override
    public void onLoaderReset(Loader<Transaction> loader) {
    }
}
