/*
 * Leaves the congratulations screen for the user's profile. Home is started with CLEAR_TOP first
 * and the profile second, so the profile ends up on top of home and the back button returns home.
 */
package com.valrilor.eddiapp.buy;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final CongratulationsFragment fragment;

    ProfileClickListener(CongratulationsFragment congratulationsFragment) {
        fragment = congratulationsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent upIntent = fragment.getAbstractBaseActivity().createHomeIntent();
        Intent profileIntent = fragment.getAbstractBaseActivity().createProfileIntent();
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(upIntent);
        fragment.startActivity(profileIntent);
    }
}
