/*
 * Forwards every click on its view to the fragment's onUnlistClick, passing the clicked view
 * unchanged.
 */
package com.valrilor.eddiapp.browse;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    PrimaryActionClickListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onUnlistClick(view);
    }

}
