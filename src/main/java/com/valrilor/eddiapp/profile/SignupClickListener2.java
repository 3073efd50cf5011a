/*
 * Forwards a click to the signup activity's submitForm, with no checks of its own.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class SignupClickListener2 implements View.OnClickListener {

    final SignupMockupActivity activity;

    SignupClickListener2(SignupMockupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitForm();
    }
}
