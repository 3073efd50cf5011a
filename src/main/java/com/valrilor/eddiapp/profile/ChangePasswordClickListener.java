/*
 * Sends each click on its view to ChangePasswordFragment.onSaveClicked, passing along the clicked
 * view.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordFragment fragment;

    ChangePasswordClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSaveClicked(v);
    }

}
