/*
 * Click listener that sends every click on its view to the owning EPlusActivity's back handling,
 * so the view acts as a back button.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EPlusActivity activity;

    BackClickListener(EPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
