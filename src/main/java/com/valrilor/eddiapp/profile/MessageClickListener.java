/*
 * Forwards message-button clicks to the fragment, which checks auth before opening the
 * conversation.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class MessageClickListener implements View.OnClickListener{
    
    final TransactionCompleteFragment fragment;

    MessageClickListener(TransactionCompleteFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.requestCreateTextMessage();
    }

}
