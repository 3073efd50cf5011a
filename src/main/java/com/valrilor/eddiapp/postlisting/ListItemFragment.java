package com.valrilor.eddiapp.postlisting;

import com.valrilor.eddiapp.wizard.WizardStepFragment;

/**
 * Base of the listing wizard steps, hosted by an AbstractBaseListItemWizardActivity.
 */
public abstract class ListItemFragment extends WizardStepFragment {

    public AbstractBaseListItemWizardActivity getListItemActivity() {
        return (AbstractBaseListItemWizardActivity) getActivity();
    }

    /**
     * Input is enabled again once a request has ended.
     */
    protected void onIdle() {
        enableNavigation();
    }

    /**
     * Input is disabled while a request runs.
     */
    protected void onBusy() {
        disableNavigation();
    }
}
