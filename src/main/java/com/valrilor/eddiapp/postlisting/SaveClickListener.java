package com.valrilor.eddiapp.postlisting;

import android.view.View;

/**
 * The wizard header's SAVE button: saves the listing as a draft.
 */
class SaveClickListener implements View.OnClickListener {
    final AbstractBaseListItemWizardActivity activity;

    SaveClickListener(AbstractBaseListItemWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveListing();
    }
}
