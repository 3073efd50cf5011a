package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.profile.TransactionCompleteFragment;
import com.valrilor.eddiapp.views.ViewFactory;

/**
 * Presents the sale over the seller's listing; posted, since no fragment may be added while a
 * loader delivers.
 */
class ShowSaleRunnable implements Runnable {
    final ProductDetailFragment fragment;
    private final Transaction sale;

    ShowSaleRunnable(ProductDetailFragment fragment, Transaction sale) {
        this.fragment = fragment;
        this.sale = sale;
    }

    @Override
    public void run() {
        fragment.getAbstractBaseActivity().presentFragment(TransactionCompleteFragment.newInstance(sale),
                new ViewFactory(fragment.listing.getTitle()));
    }
}
