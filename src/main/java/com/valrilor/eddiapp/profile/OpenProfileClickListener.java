/*
 * When the profile image is clicked, opens the other user's profile screen for the user held in
 * fragment.seller.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.othersprofile.OthersProfileActivity;

class OpenProfileClickListener implements View.OnClickListener {

    final TransactionCompleteFragment fragment;

    OpenProfileClickListener(TransactionCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Requires seller to be loaded; it is set only when UserLoaderCallbacks returns a user.
        Intent openProfileIntent = OthersProfileActivity.createIntent(fragment.getActivity(), fragment.seller.getEddiUserId());
        fragment.startActivity(openProfileIntent);
    }

}
