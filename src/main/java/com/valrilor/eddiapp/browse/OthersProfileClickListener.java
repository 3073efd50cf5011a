package com.valrilor.eddiapp.browse;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.othersprofile.OthersProfileActivity;

/**
 * Opens the profile of fragment.seller, which is set only after SellerInfoCallbacks delivers a
 * profile.
 */
class OthersProfileClickListener implements View.OnClickListener {
    final ProductDetailFragment2 fragment;

    OthersProfileClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent openProfileIntent = OthersProfileActivity.createIntent(fragment.getActivity(), fragment.seller.getEddiUserId());
        fragment.startActivity(openProfileIntent);
    }
}
