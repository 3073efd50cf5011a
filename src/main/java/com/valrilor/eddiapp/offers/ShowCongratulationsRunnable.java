/*
 * Presents the congratulations screen inside the current activity; TransactionCallback posts it on
 * tablets. When run, it builds a CongratulationsFragment from the fragment's listing and the
 * accepted transaction, toggles the floating fragments and presents it under the title
 * "Congratulations!".
 */
package com.valrilor.eddiapp.offers;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.buy.CongratulationsFragment;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.views.ViewFactory;

class ShowCongratulationsRunnable implements Runnable {
	private final Transaction transaction;
	final TransactionCallback callback;
	
	ShowCongratulationsRunnable(TransactionCallback transactionCallback,
			Transaction transaction) {
		callback = transactionCallback;
		this.transaction = transaction;
	}
	
	@Override
	public void run() {
		AbstractBaseActivity activity = callback.fragment.getAbstractBaseActivity();
		AbstractBaseFragment fragment = new CongratulationsFragment();

		fragment.setArguments(CongratulationsFragment.createArguments(
				callback.fragment.listing, transaction, false));

		activity.toggleFloatingFragments();
		activity.presentFragment(fragment, new ViewFactory("Congratulations!"));
	}
}
