/*
 * Sends the current message when the send button is tapped, by calling the fragment's
 * clearEmptyImage, which trims the text, checks it and starts the send loader.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final MessageThreadFragment fragment;

    public SendClickListener(MessageThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearEmptyImage();
    }

}
