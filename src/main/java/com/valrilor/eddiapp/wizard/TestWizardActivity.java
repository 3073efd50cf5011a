/*
 * Demo wizard with five SignupStep1Fragment2 steps, each instantiated separately by position.
 * canMoveTo allows every move, so paging skips all step checks, and the base "Wizard Demo" header
 * applies.
 */
package com.valrilor.eddiapp.wizard;

public class TestWizardActivity extends WizardActivity {

    private String[] stepClasses = {
            SignupStep1Fragment2.class.getName(),
            SignupStep1Fragment2.class.getName(),
            SignupStep1Fragment2.class.getName(),
            SignupStep1Fragment2.class.getName(),
            SignupStep1Fragment2.class.getName()
    };

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public boolean canMoveTo(int oldStep, int newStep) {
        return true;
    }

    @Override
    public String[] getContentClassNames() {
        return stepClasses;
    }
}
