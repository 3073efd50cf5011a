/*
 * Fragment retained across configuration changes through setRetainInstance. It holds the array of
 * wizard step fragments used by WizardPagerAdapter.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;

public class RetainedStepsFragment
        extends AbstractBaseFragment
{
    public WizardStepFragment[] steps;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public boolean isContentReady() {
        return false;
    }
}
