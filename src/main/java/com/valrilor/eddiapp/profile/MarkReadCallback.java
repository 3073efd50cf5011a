/*
 * Sends the fragment's unreadMessages to the server as a TextMessagesEditRequest so those messages
 * are stored as read. onItemsLoaded fills unreadMessages with id-only copies flagged read before
 * it restarts this loader, so that list must be complete before the loader is created. The
 * returned Status is not acted on.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.TextMessageList;
import com.valrilor.eddiapp.net.dto.TextMessagesEditRequest;

class MarkReadCallback extends LoaderCallbacks<Status> {

    final MessageThreadFragment fragment;

    public MarkReadCallback(MessageThreadFragment fragment,
                            com.valrilor.eddiapp.AbstractBaseFragment eddiBaseFragment) {
        super(eddiBaseFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<Status> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<Status>(fragment.getActivity(), new TextMessagesEditRequest(new TextMessageList(fragment.unreadMessages)));
    }

    @Override
    public void onResult(Status status) {

    }

    @Override
    public void onLoaderReset(Loader<Status> loader) {
    }
}
