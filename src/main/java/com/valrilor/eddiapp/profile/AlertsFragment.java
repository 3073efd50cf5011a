/*
 * Shows the logged-in user's notifications in an overscroll list, loaded by an ApiLoader with a
 * notifications-by-receiver request, in a tablet or phone adapter chosen on first use. A swiped
 * row's notification id goes onto pendingDeleteIds. The hide loader, id 54, is started only when
 * that queue grows from empty to one. After each answer, HideNotificationCallbacks and
 * RestartLoaderRunnable restart the loader for the remaining ids. onOverscrolled removes rows from
 * the adapter locally.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.OverscrollUpdateListener;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.NotificationsByReceiverRequest;
import com.valrilor.eddiapp.net.dto.Notification;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;

import java.util.LinkedList;
import java.util.List;

public class AlertsFragment extends OverscrollListFragment<Notification> implements OverscrollUpdateListener
{
	/**
	 * The same layout both notification adapters inflate in getView and that
	 * getMeasurableChildViewResource returns.
	 */
	private static final int ITEM_LAYOUT = R.layout.inflatable_notifications_notification;
	
	@Override
	protected int getTabCount()
	{
		return 0;
	}

	@Override
	protected void populateForMode(int mode)
	{}

	@Override
	protected ArrayAdapter<Notification> getAdapter()
	{
		// The adapter is created lazily, once. onOverscrolled and onScroll read the field
		// directly, so getAdapter must have run before them.
		if (adapter == null)
			if (AppManager.isTablet())
				adapter = new TabletNotificationAdapter(this, getActivity(), ITEM_LAYOUT);
			else
				adapter = new NotificationAdapter(this, getActivity(), ITEM_LAYOUT);
		return adapter;
	}
	
	ArrayAdapter<Notification> adapter;

	@Override
	protected boolean allowsOverscroll()
	{
		return true;
	}

	@Override
	public Loader<List<Notification>> createLoader(int ignored, Bundle args)
	{
		// The user id is read when the loader is created, so a user must be logged in by then.
		// getLoaderMainNeedsLoggedInUser states that requirement.
		return new ApiLoader<List<Notification>>(getActivity(), new NotificationsByReceiverRequest(AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public int getNoResultsResource()
	{
		return R.drawable.no_alerts_found_placeholder;
	}
	
	/**
	 * Ids waiting to be hidden, in order. The head is the id the hide loader sends.
	 * HideNotificationCallbacks removes it once the server answers.
	 */
	LinkedList<String> pendingDeleteIds = new LinkedList<String>();
	
	/**
	 * The fragment is passed twice: once as the owner of pendingDeleteIds and once as the base
	 * fragment for LoaderCallbacks.
	 */
	LoaderCallbacks<Status> removeLoaderCallbacks = new HideNotificationCallbacks(this, this);

	@Override
	public void onOverscrolled(int[] positions)
	{
		// Items are removed by object, using the item found at each position when it is reached.
		for (int position : positions)
			adapter.remove(adapter.getItem(position));
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean isContentReady()
	{
		return true;
	}

	@Override
	public boolean areItemsTheSame(Notification a, Notification b)
	{
		// Rows count as the same notification when their ids match, even if the objects differ.
		return b.getNotificationId().equals(a.getNotificationId());
	}
	
	@Override
	public void onScroll(int position)
	{
		// For example, two quick swipes on notifications A and B give a queue [A], which starts
		// loader 54, then [A, B], which starts nothing. When the server answers for A, A is
		// dropped and B is sent after the delay.
		pendingDeleteIds.addLast(adapter.getItem(position).getNotificationId());
		if (pendingDeleteIds.size() == 1)
			restartLoader2(54, null, removeLoaderCallbacks);
	}

	@Override
	protected boolean getHasRemovableItems()
	{
		return true;
	}
	
	@Override
	protected int getLoaderMainId()
	{
		return 22;
	}
	
	@Override
	protected RequestType getLoaderMainMethod()
	{
		return RequestType.GET_NOTIFICATIONS_BY_RECEIVERID;
	}
	
	@Override
	protected int getMeasurableChildViewResource()
	{
		return R.layout.inflatable_notifications_notification;
	}
	
	@Override
	protected boolean getLoaderMainNeedsLoggedInUser()
	{
		return true;
	}
}
