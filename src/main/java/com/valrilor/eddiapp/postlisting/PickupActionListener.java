package com.valrilor.eddiapp.postlisting;

import com.valrilor.eddiapp.postlisting.category.CategoryFragment;
import com.valrilor.eddiapp.rollup.RollupStateListener;

/**
 * Buttons of the pickup rollup. Continue keeps the category, which is listed without a price;
 * Cancel clears the category choice.
 */
class PickupActionListener implements RollupStateListener {
    final ListItemWizardActivity activity;

    PickupActionListener(ListItemWizardActivity activity) {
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
