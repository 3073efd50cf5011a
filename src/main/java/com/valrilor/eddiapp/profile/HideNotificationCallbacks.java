package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.UpdateNotificationRequest;

/**
 * Sends one hide request per queued notification id, in queue order.
 */
class HideNotificationCallbacks extends LoaderCallbacks<Status>
{
	HideNotificationCallbacks(AlertsFragment fragment, AbstractBaseFragment baseFragment)
	{
		super(baseFragment);
		this.fragment = fragment;
	}
	
	final AlertsFragment fragment;
	
	@Override
	public void onResult(Status data)
	{
		// The head is removed once the server answers, even with a refusal, so a refused id does
		// not block the queue. A null result leaves it queued, so the same id is sent again.
		if (data != null)
			fragment.pendingDeleteIds.removeFirst();
		// Waits 100 ms between requests and stops once the queue is empty.
		if (fragment.pendingDeleteIds.peekFirst() != null)
			new Handler().postDelayed(new RestartLoaderRunnable(this), 100); // 100 milliseconds.
	}

	@Override
	public Loader<Status> onCreateLoader(int id, Bundle args)
	{
		// getFirst throws on an empty queue, so this loader must only start while an id is queued.
		return new ApiLoader<Status>(fragment.getActivity(), new UpdateNotificationRequest(fragment.pendingDeleteIds.getFirst()));
	}

	@Override
	public void onLoaderReset(Loader<Status> loader)
	{}
}
