/*
 * Forwards every click on its view to the fragment's onDeleteClick; it behaves exactly like
 * SecondaryActionClickListener.
 */
package com.valrilor.eddiapp.browse;

import android.view.View;

class SecondaryActionAltClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    SecondaryActionAltClickListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onDeleteClick(view);
    }

}
