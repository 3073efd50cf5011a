package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.DeleteWatchlistRequest;
import com.valrilor.eddiapp.net.dto.Status;

/**
 * Sends the head of pendingDeleteIds and keeps going until the queue is empty.
 */
class RemoveStatusLoaderCallbacks extends LoaderCallbacks<Status> {

    final WatchlistFragment owner;

    RemoveStatusLoaderCallbacks(WatchlistFragment owner, AbstractBaseFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(Status status) {
        // Any answer, a refusal too, takes the id off the head, so a refused id does not block the
        // queue. A null status keeps it at the head so it is sent again.
        if(status != null) {
            owner.pendingDeleteIds.removeFirst();
        }
        // Retries an unanswered id every 100 ms. The Handler posts to the looper of the thread
        // this runs on.
        if(owner.pendingDeleteIds.peekFirst() != null) {
            //removals are still pending - send the next (or retry the failed) one
            (new Handler()).postDelayed(new RetryRemoveRunnable(this), 100);
        }
    }

	@Override
	public Loader<Status> onCreateLoader(int id, Bundle bundle) {
		// The queue must not be empty when this loader is created.
		return new ApiLoader<Status>(owner.getActivity(), new DeleteWatchlistRequest(
                AuthManager.getCurrentUser().getEddiUserId(), owner.pendingDeleteIds.getFirst()));
	}

	@Override
	public void onLoaderReset(Loader<Status> loader) {
	}
}
