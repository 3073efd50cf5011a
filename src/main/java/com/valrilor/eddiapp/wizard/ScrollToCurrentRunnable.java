/*
 * Deferred task that reports a tiny scroll at the current page, with offset 0.0001 and one pixel,
 * to re-run the pager's scroll handling for that position.
 */
package com.valrilor.eddiapp.wizard;

class ScrollToCurrentRunnable implements Runnable {
    final WizardViewPager pager;

    ScrollToCurrentRunnable(WizardViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        int position = this.pager.getCurrentItem();
        this.pager.onPageScrolled(position, 0.0001F, 1);
    }
}
