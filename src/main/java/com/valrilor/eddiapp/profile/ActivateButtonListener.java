package com.valrilor.eddiapp.profile;

import android.view.View;

/**
 * Forwards clicks to submitForm on the held ActivateActivity.
 */
class ActivateButtonListener implements View.OnClickListener {

    final ActivateActivity fragment;

    ActivateButtonListener(ActivateActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitForm();
    }

}
