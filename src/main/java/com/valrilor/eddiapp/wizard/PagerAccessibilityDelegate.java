/*
 * Presents an EddiViewPager to accessibility services as a scrollable set of pages. Checks on the
 * adapter's page count and the pager's currentItem decide whether the pager scrolls at all. The
 * same checks decide which of the scroll-forward (4096) and scroll-backward (8192) actions appear
 * in node info, and they guard performing those actions by moving one page.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final EddiViewPager pager;

    PagerAccessibilityDelegate(EddiViewPager viewPager) {
        pager = viewPager;
    }

    /**
     * True only when an adapter exists and currentItem lies in 1..count-1. With 3 pages, items 1
     * and 2 can move back.
     */
    private boolean canMoveBackward() {
        return (this.pager.adapter != null) && (this.pager.currentItem > 0) && (this.pager.currentItem < this.pager.adapter.getCount());
    }

    /**
     * True only when currentItem lies in 0..count-2. With 3 pages, items 0 and 1 can move forward,
     * and a single page never can.
     */
    private boolean canMoveForward() {
        return (this.pager.adapter != null) && (this.pager.currentItem >= 0) && (this.pager.currentItem < this.pager.adapter.getCount() - 1);
    }

    /**
     * Needs an adapter with at least two pages.
     */
    private boolean isScrollable() {
        return (this.pager.adapter != null) && (this.pager.adapter.getCount() > 1);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        event.setClassName(EddiViewPager.class.getName());
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(isScrollable());
        // 4096 is the scrolled event type. Its record gets the page count, with both the from and
        // to indexes set to the current page.
        if ((event.getEventType() == 4096) && (this.pager.adapter != null)) {
            record.setItemCount(this.pager.adapter.getCount());
            record.setFromIndex(this.pager.currentItem);
            record.setToIndex(this.pager.currentItem);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(EddiViewPager.class.getName());
        info.setScrollable(isScrollable());
        if (canMoveForward()) {
            info.addAction(4096);
        }
        if (canMoveBackward()) {
            info.addAction(8192);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        boolean flag = true;
        // The superclass gets the first chance at the action, and only unhandled actions reach the
        // switch. The result is false when the move is not allowed or the action is neither
        // forward nor backward.
        if (!super.performAccessibilityAction(view, action, arguments)) {
            switch (action) {
                case 4096:
                    if (canMoveForward()) {
                        this.pager.setCurrentItem(this.pager.currentItem + 1);
                    } else {
                        flag = false;
                    }
                    break;
                case 8192:
                    if (canMoveBackward()) {
                        this.pager.setCurrentItem(this.pager.currentItem - 1);
                    } else {
                        flag = false;
                    }
                    break;
                default:
                    flag = false;
                    break;
            }
        }
        return flag;
    }
}
