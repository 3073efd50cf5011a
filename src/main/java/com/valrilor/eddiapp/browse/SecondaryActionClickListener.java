/*
 * Sends each click on its view to the fragment's onDeleteClick, handing over the view that was
 * clicked.
 */
package com.valrilor.eddiapp.browse;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    SecondaryActionClickListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onDeleteClick(view);
    }

}
