/*
 * Keeps the rollup's continue button enabled exactly while its checkbox is checked; on every
 * change the button is looked up again in the inflated root view.
 */
package com.valrilor.eddiapp.postlisting.animalrescue;

import android.view.View;
import android.widget.CompoundButton;

import com.valrilor.eddiapp.R;

class RollupCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View rootView;

    final AnimalRescueRollup rollup;

    RollupCheckListener(AnimalRescueRollup rollup, View rootView) {
        this.rollup = rollup;
        this.rootView = rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        rootView.findViewById(R.id.rollup_animal_rescue_options_continue).setEnabled(isChecked);
    }
}
