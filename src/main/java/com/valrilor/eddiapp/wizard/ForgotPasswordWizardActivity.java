/*
 * Configures a one-step wizard that hosts ForgotPasswordFragment under a "Forgot Password" header.
 * It stays open on failure, and canMoveTo refuses every move, so the single step can't be paged
 * away.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

public class ForgotPasswordWizardActivity extends WizardActivity {

    private String[] stepClasses = {ForgotPasswordFragment.class.getName()};

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public boolean canMoveTo(int oldStep, int newStep) {
        return false;
    }

    @Override
    public String[] getContentClassNames() {
        return stepClasses;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "Forgot Password");
    }
}
