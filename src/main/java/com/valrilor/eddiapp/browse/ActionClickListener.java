package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Buy button of the product detail: forwards to onBuyClick.
 */
class ActionClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    ActionClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBuyClick(v);
    }
}
