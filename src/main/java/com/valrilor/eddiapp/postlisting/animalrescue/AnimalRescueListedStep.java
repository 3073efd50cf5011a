/*
 * Final listed step for animal rescue, with content never reported ready and its own animal-rescue
 * listed title string.
 */
package com.valrilor.eddiapp.postlisting.animalrescue;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.ListingItemFragment;

public class AnimalRescueListedStep extends ListingItemFragment {
    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    protected int getTitle() {
        return R.string.list_animal_rescue_listed;
    }

}
