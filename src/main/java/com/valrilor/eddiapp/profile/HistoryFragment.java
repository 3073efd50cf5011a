/*
 * Shows the logged-in user's transactions in a two-tab overscroll list: mode 0 is purchases and
 * mode 1 is sales. createLoader and getLoaderMainId both choose by getMode, so the request and the
 * loader id, 31 or 32, match. onItemsLoaded uses the finished loader id to decide which cached
 * list to refill and show. A counts loader, id 6, runs alongside to keep the tab labels current.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.PurchasesByUserRequest;
import com.valrilor.eddiapp.net.dto.SalesByUserRequest;
import com.valrilor.eddiapp.net.dto.TransactionCounts;
import com.valrilor.eddiapp.net.dto.Transaction;
import com.valrilor.eddiapp.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends OverscrollListFragment<Transaction>
{	
	private static final int ITEM_LAYOUT = R.layout.inflatable_history_sale;
	
	@Override
	public Loader<List<Transaction>> createLoader(int arg0, Bundle arg1)
	{
		// Any mode other than 0 or 1 leaves loader null, and null is returned.
		ApiLoader<List<Transaction>> loader = null;
		switch (getMode())
		{
		case 0:
			loader = new ApiLoader<List<Transaction>>(getActivity(), new PurchasesByUserRequest(AuthManager.getCurrentUser().getEddiUserId()));
			break;
		case 1:
			loader = new ApiLoader<List<Transaction>>(getActivity(), new SalesByUserRequest(AuthManager.getCurrentUser().getEddiUserId()));
			break;
		}
		return loader;
	}

	@Override
	public int getNoResultsResource()
	{
		return R.drawable.no_history_found_placeholder;
	}
	
	private LoaderCallbacks<TransactionCounts> countsLoaderCallbacks = new CountsLoaderCallbacks(this, this);
	
	@Override
	public void onItemsLoaded(List<Transaction> data)
	{
		// onRefreshComplete is called whether or not data is null.
		super.onItemsLoaded(data);
		getListView().onRefreshComplete();
		if (data != null)
		{
			// The adapter is cleared only when data arrived, so a null result keeps the rows
			// already shown. A finished id other than 31 or 32 leaves the list empty.
			adapter.clear();
			switch (getFinishedLoaderId())
			{
			case 31:
				// For example, loader 31 finishing with three transactions replaces purchasesList
				// with those three and shows them. salesList is left untouched.
				purchasesList.clear();
				purchasesList.addAll(data);
				adapter.addAll(purchasesList);
				populateForMode(getMode());
				break;
				
			case 32:
				salesList.clear();
				salesList.addAll(data);
				adapter.addAll(salesList);
				populateForMode(getMode());
				break;
			}
		}
	}
	
	@Override
	public boolean isContentReady()
	{
		return true;
	}

	@Override
	public boolean areItemsTheSame(Transaction a, Transaction b)
	{
		// Rows count as the same transaction when their transaction ids match.
		return b.getTransactionId().equals(a.getTransactionId());
	}
	
	@Override
	public void onUpdating()
	{
		super.onUpdating();
		// The tab counts are reloaded whenever the list updates.
		restartLoader2(6, null, countsLoaderCallbacks);
	}

	@Override
	protected boolean allowsOverscroll()
	{
		return true;
	}

	@Override
	protected int getTabCount()
	{
		// Two tabs, one for each mode that createLoader handles.
		return 2;
	}
	
	@Override
	protected void populateForMode(int mode)
	{}
	
	List<Transaction> salesList;
	List<Transaction> purchasesList;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both caches are created here, so onItemsLoaded relies on onCreate having run first.
		salesList = new ArrayList<Transaction>();
		purchasesList = new ArrayList<Transaction>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Both labels start at a count of 0 until CountsLoaderCallbacks replaces them.
		setTabLabel(0, 0, R.string.history_purchases);
		setTabLabel(1, 0, R.string.history_sales);
		appResources = getResources();
		restartLoader2(6, null, countsLoaderCallbacks);
		return view;
	}
	
	Resources appResources;

	@Override
	protected ArrayAdapter<Transaction> getAdapter()
	{
		// Created once, as ListingHistoryAdapter on tablets or TransactionHistoryAdapter
		// otherwise. onItemsLoaded reads the field directly.
		if (adapter == null)
			if (AppManager.isTablet())
				adapter = new ListingHistoryAdapter(this, getActivity(), ITEM_LAYOUT);
			else
				adapter = new TransactionHistoryAdapter(this, getActivity(), ITEM_LAYOUT);
		return adapter;	
	}
	
	ArrayAdapter<Transaction> adapter;
	
	@Override
	protected boolean getHasRemovableItems()
	{
		return false;
	}
	
	@Override
	protected int getLoaderMainId()
	{
		// Starts at 31, so an unexpected mode falls back to the purchases id. Mode 1 gives 32,
		// which onItemsLoaded routes to salesList.
		int id = 31;
		switch (getMode())
		{
		case 0:
			id = 31;
			break;
		case 1:
			id = 32;
			break;
		}
		return id;
	}
	
	@Override
	protected RequestType getLoaderMainMethod()
	{
		return RequestType.SALES_BY_USER_ID;
	}
	
	@Override
	protected int getMeasurableChildViewResource()
	{
		return R.layout.inflatable_history_sale;
	}

	@Override
	protected void refresh()
	{
		// The counts loader is restarted before the list refresh.
		restartLoader2(6, null, countsLoaderCallbacks);
		super.refresh();
	}
	
	@Override
	protected boolean getLoaderMainNeedsLoggedInUser()
	{
		return true;
	}
}
