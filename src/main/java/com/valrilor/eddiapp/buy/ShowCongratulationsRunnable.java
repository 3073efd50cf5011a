/*
 * Shows the congratulations screen on tablets inside the activity that hosts BuyFragment, rather
 * than as a new activity. It builds a CongratulationsFragment from the buy fragment's listing, the
 * new transaction and false for the buyer's side. It then toggles the activity's floating
 * fragments and presents the fragment under a "Congratulations!" header.
 */
package com.valrilor.eddiapp.buy;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.views.ViewFactory;

class ShowCongratulationsRunnable implements Runnable {
    final BuyTransactionCallback callback;
    private final Transaction transaction;

    ShowCongratulationsRunnable(BuyTransactionCallback buyTransactionCallback, Transaction transaction1) {
        callback = buyTransactionCallback;
        transaction = transaction1;
    }

    @Override
    public void run() {
        AbstractBaseActivity activity = callback.fragment.getAbstractBaseActivity();
        CongratulationsFragment congratsFragment = new CongratulationsFragment();
        congratsFragment.setArguments(CongratulationsFragment.createArguments(callback.fragment.listing, transaction, false));
        activity.toggleFloatingFragments();
        activity.presentFragment(congratsFragment, new ViewFactory("Congratulations!"));
    }
}
