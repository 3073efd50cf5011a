package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * The complete-process button of a sold listing: forwards to onCompleteProcessClick.
 */
class CompleteProcessClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    CompleteProcessClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCompleteProcessClick(v);
    }
}
