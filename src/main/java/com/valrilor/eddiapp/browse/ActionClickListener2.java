/*
 * Forwards each click on the view it is attached to straight to the fragment's editListing,
 * passing the clicked view along.
 */
package com.valrilor.eddiapp.browse;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ActionClickListener2(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.editListing(view);
    }

}
