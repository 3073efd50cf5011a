package com.valrilor.eddiapp;

import android.view.View;

import com.valrilor.eddiapp.views.AccordionAdapter;

/**
 * Takes the accordion's sizes from its first layout: a group row's height, the height its parent
 * leaves it (the most it grows to) and what remains of that for an open group's list. Then the
 * accordion shrinks to fit its groups.
 */
class AccordionLayoutChangeListener implements View.OnLayoutChangeListener {
    final AccordionView accordion;
    private final AccordionAdapter adapter;

    AccordionLayoutChangeListener(AccordionView accordion, AccordionAdapter adapter) {
        this.accordion = accordion;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        View parent = (View) accordion.getParent();
        if (accordion.maxHeight > 0 || parent == null || accordion.getChildCount() == 0) {
            return;
        }
        int available = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        if (available <= 0) {
            return;
        }
        accordion.setGroupHeight(accordion.getChildAt(0).getHeight());
        accordion.maxHeight = available;
        accordion.setChildHeight(Math.max(0, available - adapter.getGroupCount() * accordion.getGroupHeight()));
        if (!adapter.hasExpandedGroup()) {
            accordion.post(new ContentHeightTask(accordion));
        }
    }
}
