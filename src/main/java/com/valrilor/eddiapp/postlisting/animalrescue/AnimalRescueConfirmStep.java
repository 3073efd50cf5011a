/*
 * Animal-rescue confirmation step: a location step whose content is never reported ready, titled
 * with the shared confirm-item string.
 */
package com.valrilor.eddiapp.postlisting.animalrescue;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.LocationStepFragment;

public class AnimalRescueConfirmStep extends LocationStepFragment {
    public AnimalRescueConfirmStep() { }

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getTitle() {
        return R.string.list_confirm_item;
    }

}
