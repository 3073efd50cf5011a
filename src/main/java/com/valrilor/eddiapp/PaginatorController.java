package com.valrilor.eddiapp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.wizard.EddiViewPager;

/**
 * A row of dots, one per page of the pager it follows, with the current page's dot selected. It
 * listens to the pager's page changes and passes them on to its own listener.
 */
public class PaginatorController extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager.OnPageChangeListener listener;

    public PaginatorController(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public PaginatorController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setPager(ViewPager pager) {
        pager.setOnPageChangeListener(this);
        showPages(pager.getAdapter(), pager.getCurrentItem());
    }

    public void setPager(EddiViewPager pager) {
        pager.setOnPageChangeListener(this);
        showPages(pager.getAdapter(), pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void showPages(PagerAdapter adapter, int current) {
        removeAllViews();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            addView(new ImageView(getContext()));
        }
        selectPage(current);
    }

    private void selectPage(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? R.drawable.icon_paginator_selected : R.drawable.icon_paginator_unselected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
