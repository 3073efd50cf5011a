/*
 * Callback reporting that a pager has swapped its old adapter for a new one.
 */
package com.valrilor.eddiapp.wizard;

import android.support.v4.view.PagerAdapter;

interface OnAdapterChangeListener
{
    public abstract void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
