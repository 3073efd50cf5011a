/*
 * Fetches the logged-in user's purchase and sale counts and writes them into HistoryFragment's two
 * tab labels. HistoryFragment starts these callbacks with loader id 6 when its view is created, on
 * each onUpdating and on each refresh.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.TransactionCounts;
import com.valrilor.eddiapp.net.dto.TransactionCountsRequest;

class CountsLoaderCallbacks extends LoaderCallbacks<TransactionCounts>
{
	CountsLoaderCallbacks(HistoryFragment fragment, AbstractBaseFragment baseFragment)
	{
		super(baseFragment);
		this.fragment = fragment;
	}
	
	final HistoryFragment fragment;
	
	@Override
	public void onResult(TransactionCounts data)
	{
		// A null result leaves the labels as they were. At first they show the count of 0 set in
		// onCreateView.
		if (data != null)
		{
			// Tab 0 holds purchases and tab 1 holds sales, the same mapping createLoader uses for
			// modes 0 and 1.
			fragment.setTabLabel(0, data.getPurchasesCount(), R.string.history_purchases);
			fragment.setTabLabel(1, data.getSalesCount(), R.string.history_sales);
		}
	}

	@Override
	public Loader<TransactionCounts> onCreateLoader(int id, Bundle args)
	{
		// The user id is taken when the loader is created, so a user must be logged in.
		return new ApiLoader<TransactionCounts>(fragment.getActivity(), new TransactionCountsRequest(AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<TransactionCounts> loader)
	{}
}
