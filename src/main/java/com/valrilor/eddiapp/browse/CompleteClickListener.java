package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Watch button of the product detail: forwards to onWatchClick.
 */
class CompleteClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    CompleteClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onWatchClick(v);
    }
}
