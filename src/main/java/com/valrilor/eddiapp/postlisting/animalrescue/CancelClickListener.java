/*
 * Click handler for the rollup's cancel button; it tells the rollup's current state listener
 * onHidden, and does nothing when none is set.
 */
package com.valrilor.eddiapp.postlisting.animalrescue;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AnimalRescueRollup rollup;

    CancelClickListener(AnimalRescueRollup rollup) {
        this.rollup = rollup;
    }

    @Override
    public void onClick(View v) {
        if(rollup.listener != null) {
            rollup.listener.onHidden();
        }
    }
}
