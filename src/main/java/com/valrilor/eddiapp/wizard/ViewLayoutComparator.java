/*
 * Orders child views by their EddiViewPager layout params: all non-decor views before decor ones,
 * and each group by ascending position.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

import java.util.Comparator;

class ViewLayoutComparator implements Comparator<View> {
    @Override
    public int compare(View firstView, View secondView) {
        EddiViewPager.LayoutParams firstParams = (EddiViewPager.LayoutParams)firstView.getLayoutParams();
        EddiViewPager.LayoutParams secondParams = (EddiViewPager.LayoutParams)secondView.getLayoutParams();
        if (firstParams.isDecor != secondParams.isDecor) {
            if (firstParams.isDecor) {
                return 1;
            }
            return -1;
        }
        // Orders by subtraction, so positions 3 and 1 give 2 and position 1 sorts first.
        return firstParams.position - secondParams.position;
    }
}
