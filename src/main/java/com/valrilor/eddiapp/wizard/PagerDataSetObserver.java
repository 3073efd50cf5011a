/*
 * Sends both a data change and an invalidation from the adapter to the pager's dataSetChanged, so
 * both take the same path.
 */
package com.valrilor.eddiapp.wizard;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
    final EddiViewPager pager;

    PagerDataSetObserver(EddiViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
