/*
 * Deferred task that sets the pager's scroll state to 0 and then repopulates its pages.
 */
package com.valrilor.eddiapp.wizard;

class ScrollResetRunnable implements Runnable {
    final EddiViewPager pager;

    ScrollResetRunnable(EddiViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void run()
    {
        pager.setScrollState(0);
        pager.populate();
    }
}
