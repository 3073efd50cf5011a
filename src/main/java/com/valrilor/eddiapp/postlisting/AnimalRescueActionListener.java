package com.valrilor.eddiapp.postlisting;

import com.valrilor.eddiapp.postlisting.category.CategoryFragment;
import com.valrilor.eddiapp.rollup.RollupStateListener;

/**
 * Buttons of the animal rescue rollup (and, through PickupActionListener, the pickup rollup).
 * Continue keeps the category, which is listed without a price; Cancel clears the category choice.
 */
class AnimalRescueActionListener implements RollupStateListener {
    final ListItemWizardActivity activity;

    AnimalRescueActionListener(ListItemWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        activity.getCustomRollupHandler().hide();
        activity.resetPaymentDefaults();
    }

    @Override
    public void onHidden() {
        activity.getCustomRollupHandler().hide();
        ((CategoryFragment) activity.getAdapter().getOrCreateStep(0)).resetSelection();
    }
}
