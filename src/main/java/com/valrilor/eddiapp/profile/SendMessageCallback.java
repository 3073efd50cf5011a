/*
 * Sends the typed message and restores the input afterwards. onCreateLoader saves the text, shows
 * a sending text in the now disabled input, and builds the send request from the saved text.
 * onResult either clears the input and reloads the thread, or puts the text back and shows the
 * server's description; in both cases it then re-enables the input.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.SendTextMessageRequest;
import com.valrilor.eddiapp.net.dto.Status;

import java.util.Locale;

class SendMessageCallback extends LoaderCallbacks<Status> {

    final MessageThreadFragment fragment;
    /**
     * Holds the text between onCreateLoader and onResult, so a failed send can restore exactly
     * what was typed.
     */
    String previousText = null;

    public SendMessageCallback(MessageThreadFragment fragment,
                               com.valrilor.eddiapp.AbstractBaseFragment eddiBaseFragment) {
        super(eddiBaseFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<Status> onCreateLoader(int id, Bundle args) {
        fragment.clearOverlay();
        previousText = fragment.messageInput.getText().toString();
        fragment.messageInput.setText("Sending...");
        fragment.messageInput.setEnabled(false);

        return new ApiLoader<Status>(fragment.getActivity(), new SendTextMessageRequest(
                fragment.listingId, fragment.receiverUserId, fragment.senderUserId, previousText));
    }

    @Override
    public void onResult(Status status) {

        // A code of 0 is the only result treated as sent. Any other code restores the text and
        // shows the status description in upper case.
        if (status.getCode() == 0) {
            fragment.messageInput.setText("");
            fragment.restartLoader2(fragment.getLoaderMainId(), null, fragment.loaderCallbacks);
            fragment.noResultsResource = 0;
        }
        else {
            fragment.messageInput.setText(previousText);
            ((AbstractBaseActivity)fragment.getActivity()).showTextMessage(
                status.getDescription().toUpperCase(Locale.US));
        }

        // Runs on both paths, so the input does not stay disabled once a result arrives.
        fragment.messageInput.setEnabled(true);
        fragment.removeOverlay();
    }

    @Override
    public void onLoaderReset(Loader<Status> loader) {

    }
}
