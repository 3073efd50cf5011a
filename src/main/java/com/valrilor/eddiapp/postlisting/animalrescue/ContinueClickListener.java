/*
 * Click handler for the rollup's continue button; it reports onShown to the rollup's current state
 * listener, if one is set.
 */
package com.valrilor.eddiapp.postlisting.animalrescue;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

    final AnimalRescueRollup rollup;

    ContinueClickListener(AnimalRescueRollup rollup) {
        this.rollup = rollup;
    }

    @Override
    public void onClick(View v) {
        if(rollup.listener != null) {
            rollup.listener.onShown();
        }
    }
}
