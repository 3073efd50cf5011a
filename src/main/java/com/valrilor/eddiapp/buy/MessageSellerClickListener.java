/*
 * Sends a click on the message button through AuthManager with request code 1 and
 * CREATE_TEXTMESSAGE. The fragment is passed as the callback and answers code 1 in onAuthorized by
 * calling startMessaging.
 */
package com.valrilor.eddiapp.buy;

import android.view.View;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class MessageSellerClickListener implements View.OnClickListener {
    final CongratulationsFragment fragment;

    MessageSellerClickListener(CongratulationsFragment congratulationsFragment) {
        fragment = congratulationsFragment;
    }

    @Override
    public void onClick(View v) {
        AuthManager.checkAuth(1, RequestType.CREATE_TEXTMESSAGE, true, fragment, fragment.getActivity());
    }
}
