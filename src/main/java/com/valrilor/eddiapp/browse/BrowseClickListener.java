package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Forwards clicks to the 'onReportClick' function in the enclosing fragment.
 */
class BrowseClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    BrowseClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Every click, from any view, goes to onReportClick with the clicked view.
     */
    @Override
    public void onClick(View v) {
        fragment.onReportClick(v);
    }
}
