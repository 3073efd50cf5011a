/*
 * On each layout change of the wizard pager that has an adapter, sets every step fragment's height
 * and reports a new value to the activity. The listener removes itself after the fourth such pass.
 */
package com.valrilor.eddiapp.wizard;

import android.support.v13.app.FragmentPagerAdapter;
import android.view.View;

class WizardLayoutListener implements View.OnLayoutChangeListener {
    final WizardViewPager pager;
    int layoutPassCount;

    WizardLayoutListener(WizardViewPager pager) {
        this.pager = pager;
        layoutPassCount = 0;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter)this.pager.getAdapter();
        if (adapter != null)
        {
            // The pager's height is the base: the current step gets all of it and every other step
            // 90%. For example, 500 px gives 500 and 450.
            int widthDisplacement = this.pager.getHeight();
            int itemIndex = this.pager.getCurrentItem();
            int counter = 0;

            // A negative current index is treated as the first step.
            if (itemIndex < 0) {
                itemIndex = 0;
            }

            // the current step takes the full height, the others are slightly smaller
            for (counter = 0; counter < adapter.getCount(); counter++)
            {
                float scalar = counter == itemIndex ? 1.0F : 0.9F;
                int newSteppedHeight = (int)(widthDisplacement * scalar);
                WizardStepFragment currentFragment = (WizardStepFragment)adapter.getItem(counter);
                currentFragment.setHeight(newSteppedHeight);
            }
            // Passes computeHeightRatio times the pager width, truncated to an int, to
            // onStepChanged.
            this.pager.activity.onStepChanged((int)(this.pager.computeHeightRatio() * this.pager.getWidth()));

            this.layoutPassCount += 1;
            if (this.layoutPassCount > 3) {
                this.pager.removeOnLayoutChangeListener(this);
            }
            return;
        }
    }
}
