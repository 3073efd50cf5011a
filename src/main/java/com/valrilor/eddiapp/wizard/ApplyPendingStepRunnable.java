/*
 * Applies the step number stored in the activity's startStep as the current step, then resets
 * startStep to -1.
 */
package com.valrilor.eddiapp.wizard;

class ApplyPendingStepRunnable
        implements Runnable {
    final WizardActivity activity;

    ApplyPendingStepRunnable(WizardActivity wizardActivity) {
        activity = wizardActivity;
    }

    public void run() {
        activity.setCurrentStep(activity.startStep);
        activity.startStep = -1;
    }
}
