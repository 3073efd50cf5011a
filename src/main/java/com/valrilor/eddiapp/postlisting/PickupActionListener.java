package com.valrilor.eddiapp.postlisting;

/**
 * Buttons of the pickup rollup: the same as the animal rescue rollup's. Continue keeps the category,
 * which is listed without a price; Cancel clears the category choice.
 */
class PickupActionListener extends AnimalRescueActionListener {
    PickupActionListener(ListItemWizardActivity activity) {
        super(activity);
    }
}
