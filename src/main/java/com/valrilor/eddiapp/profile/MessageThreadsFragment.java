/*
 * Lists the current user's message threads, loaded by one ApiLoader request for that user's id
 * under main loader id 21. getAdapter picks the detailed tablet adapter or the phone adapter on
 * its first call and keeps it, and rows are matched across reloads by listing id. While the
 * fragment is resumed it is held in a static currentInstance, and notifyNewThreads reloads the
 * list for any non-null push notification.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.PushNotification;
import com.valrilor.eddiapp.net.dto.TextMessageThreadsRequest;
import com.valrilor.eddiapp.util.AppManager;

import java.util.List;

public class MessageThreadsFragment
        extends OverscrollListFragment<com.valrilor.eddiapp.net.dto.MessageThreadSummary> {

    /**
     * Set in onResume and cleared in onPause only if it still holds this instance, so an older
     * fragment pausing does not clear a newer one that has already resumed.
     */
    private static MessageThreadsFragment
            currentInstance;

    private static final int MESSAGE_THREADS_LAYOUT =
            R.layout.inflatable_messages_messagethreads;

    private ArrayAdapter<com.valrilor.eddiapp.net.dto.MessageThreadSummary> adapter4 = null;

    /**
     * Returns true when a resumed list exists and its reload was started. Unlike the thread
     * screen, there is no visibility check and no matching on ids.
     */
    public static boolean notifyNewThreads(PushNotification pushNotification) {
        boolean handled = false;
        if (currentInstance != null) {
            handled = currentInstance.matchesNotification(pushNotification);
        }
        return handled;
    }

    private boolean matchesNotification(PushNotification pushNotification) {
        boolean handled = false;
        if (pushNotification != null) {
            handled = clearEmptyImage();
        }
        return handled;
    }

    /**
     * Restarts the main loader, id 21, with the base class's callbacks and returns
     * restartLoader2's result.
     */
    private boolean clearEmptyImage() {
        return restartLoader2(getLoaderMainId(), null, loaderCallbacks);
    }

    @Override
    public Loader<List<com.valrilor.eddiapp.net.dto.MessageThreadSummary>> createLoader(int id, Bundle args) {
        return new ApiLoader<List<com.valrilor.eddiapp.net.dto.MessageThreadSummary>>(getActivity(),
                new TextMessageThreadsRequest(AuthManager.getCurrentUser().getEddiUserId()));
    }

    @Override
    protected void populateForMode(int mode) {
    }

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public boolean areItemsTheSame(
            com.valrilor.eddiapp.net.dto.MessageThreadSummary oldItem,
            com.valrilor.eddiapp.net.dto.MessageThreadSummary newItem) {
        // Summaries for the same listing count as the same item across reloads, even if their
        // other fields differ.
        return newItem.getListingId().equals(oldItem.getListingId());
    }

    @Override
    protected boolean allowsOverscroll() {
        return true;
    }

    @Override
    protected int getTabCount() {
        return 0;
    }

    @Override
    protected ArrayAdapter<com.valrilor.eddiapp.net.dto.MessageThreadSummary> getAdapter() {
        if (adapter4 == null) {

            // The choice is made only while adapter4 is null; both adapters inflate the same row
            // layout.
            if (AppManager.isTablet()) {
                adapter4 = new MessageThreadsDetailedAdapter(this,
                        getActivity(), MESSAGE_THREADS_LAYOUT);
            }
            else {
                adapter4 = new MessageThreadsAdapter(this,
                        getActivity(), MESSAGE_THREADS_LAYOUT);
            }
        }

        return adapter4;
    }

    @Override
    protected boolean getHasRemovableItems() {
        return false;
    }

    @Override
    protected int getLoaderMainId() {
        return 21;
    }

    @Override
    protected RequestType getLoaderMainMethod() {
        return RequestType.TM_GET_MESSAGE_THREADS;
    }

    @Override
    protected boolean getLoaderMainNeedsLoggedInUser() {
        return true;
    }

    @Override
    protected int getMeasurableChildViewResource() {
        return MESSAGE_THREADS_LAYOUT;
    }

    @Override
    public int getNoResultsResource() {
        return R.drawable.no_messages_found_placeholder;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentInstance = this;
    }

}
