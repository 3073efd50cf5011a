/*
 * Supplies wizard step fragments to the WizardViewPager and stores them in the array of a retained
 * fragment tagged "retain", so the same step instances survive activity recreation. Steps are
 * created on first request by the activity's createStepFragment and marked as retained. The page
 * count comes from the activity and the page widths from the pager's per-item ratio.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v13.app.FragmentPagerAdapter;

public class WizardPagerAdapter
        extends FragmentPagerAdapter
{
    private static final String TAG = WizardPagerAdapter.class.getSimpleName();
    private WizardActivity activity;
    private RetainedStepsFragment retainFragment;
    private WizardViewPager pager;

    public WizardPagerAdapter(FragmentManager manager, WizardViewPager pager, WizardActivity activity)
    {
        super(manager);

        this.pager = pager;
        this.pager.setOffscreenPageLimit(10);
        this.activity = activity;
        this.retainFragment = ((RetainedStepsFragment)manager.findFragmentByTag("retain"));
        if (this.retainFragment == null)
        {
            this.retainFragment = new RetainedStepsFragment();
            manager.beginTransaction().add(this.retainFragment, "retain").commit();
        }
        // A new retained fragment has no array yet. An existing array whose length differs from
        // the current step count is cleared and reallocated.
        if (this.retainFragment.steps == null) {
            this.retainFragment.steps = new WizardStepFragment[getCount()];
        }
        if (this.retainFragment.steps.length != getCount()) {
            clearSteps();
        }
    }

    public WizardStepFragment getOrCreateStep(int position)
    {
        // Creates the step only on the first request; later calls return the stored instance.
        if (this.retainFragment.steps[position] == null)
        {
            this.retainFragment.steps[position] = this.activity.createStepFragment(position);
            this.retainFragment.steps[position].setRetainInstance(true);
        }
        return (WizardStepFragment)this.retainFragment.steps[position];
    }

    public <T> T findStepByClass(Class<T> type)
    {
        int index = this.activity.getStepIndex(type);
        // Returns null when the activity reports an index out of range, including a negative one.
        // A step that has not been created yet also gives null, and a mismatched type makes cast
        // throw ClassCastException.
        if ((index >= 0) && (index < this.retainFragment.steps.length)) {
            return type.cast(this.retainFragment.steps[index]);
        }
        return null;
    }

    public <T> T getFragment(Class<T> type)
    {
        return findStepByClass(type);
    }

    public void clearSteps()
    {
        if (this.retainFragment != null)
        {
            FragmentManager manager = this.activity.getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            for (int index = 0; index < this.retainFragment.steps.length; index++)
            {
                WizardStepFragment step = this.retainFragment.steps[index];
                if (step != null) {
                        transaction.remove(step);
                }
            }
            // The removal tolerates state loss and runs immediately, so the steps are gone before
            // the array is replaced with an empty one of the current size.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();

            this.retainFragment.steps = new WizardStepFragment[getCount()];
            return;
        }
    }

    public int getCount()
    {
        return this.activity.getNumberOfSteps();
    }

    public Fragment getItem(int position)
    {
        return getOrCreateStep(position);
    }

    public float getPageWidth(int position)
    {
        return this.pager.getItemHeightRatio(position);
    }
}
