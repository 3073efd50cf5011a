package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Message button of the product detail: forwards to onMessageClick.
 */
class EditClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    EditClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMessageClick(v);
    }
}
