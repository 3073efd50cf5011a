package com.valrilor.eddiapp.browse;

import android.view.View;

/**
 * Make-offer button of the product detail: forwards to onMakeOfferClick.
 */
class MakeOfferClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    MakeOfferClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMakeOfferClick(v);
    }
}
