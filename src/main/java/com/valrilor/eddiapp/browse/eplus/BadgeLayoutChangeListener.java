/*
 * Deferred scroll for EPlusFragment. It waits for a layout pass in which the badge image has a
 * real height, then scrolls once and unregisters itself.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.view.View;

class BadgeLayoutChangeListener implements View.OnLayoutChangeListener {
    final EPlusFragment fragment;

    BadgeLayoutChangeListener(EPlusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Height stays 0 on passes before the image is measured, so the listener stays registered
        // until a pass gives a height.
        if(fragment.badgeImage.getHeight() > 0) {
            // Same target as EPlusFragment.scrollToImageBottom, the bottom minus 40% of the
            // height; e.g. bottom 500 and height 200 give 500 - 80 = 420.
            int scrollY = fragment.badgeImage.getBottom() - (int)(fragment.badgeImage.getHeight() * 0.4f);
            fragment.scrollView.smoothScrollTo(0, scrollY);
            fragment.badgeImage.removeOnLayoutChangeListener(this);
        }
    }
}
