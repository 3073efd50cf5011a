package com.valrilor.eddiapp.wizard;

import android.support.v4.view.ViewPager;

/**
 * <p>A {@link ViewPager.OnPageChangeListener} whose callbacks do nothing, so subclasses only
 * override the ones they need.</p>
 */
public class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Empty bodies mean an unoverridden callback has no effect; subclasses need not call super.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
