/*
 * Forwards each page-selected event from the pager to the adapter's itemSelectedListener, read at
 * the moment of the event, and drops the event when none is set.
 */
package com.valrilor.eddiapp.views.pager.adapter;

import com.valrilor.eddiapp.wizard.SimpleOnPageChangeListener;

/**
 * Tells the adapter's ItemSelectedListener which page the pager settled on.
 */
class PageChangeListener extends SimpleOnPageChangeListener {
    final ListPagerAdapter adapter;

    PageChangeListener(ListPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter.itemSelectedListener != null) {
            adapter.itemSelectedListener.onItemSelected(position);
        }
    }
}
