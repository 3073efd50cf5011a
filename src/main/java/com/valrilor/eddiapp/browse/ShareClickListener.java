package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Like button of the product detail: forwards to onLikeClick.
 */
class ShareClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    ShareClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLikeClick();
    }
}
