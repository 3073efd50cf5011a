/*
 * Forwards a click on the wizard header's cancel button to the hosting activity's cancel method.
 */
package com.valrilor.eddiapp.postlisting;

import android.view.View;

/**
 * The wizard header's CANCEL button: leaves the wizard.
 */
class CancelClickListener implements View.OnClickListener {
    final AbstractBaseListItemWizardActivity activity;

    CancelClickListener(AbstractBaseListItemWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancel();
    }
}
