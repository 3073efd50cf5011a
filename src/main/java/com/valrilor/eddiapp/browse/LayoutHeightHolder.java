package com.valrilor.eddiapp.browse;

import android.widget.RelativeLayout;

/**
 * Exposes the gallery pager's layout height as a property; setting it re-applies the layout
 * params to the pager.
 */
class LayoutHeightHolder {

    private final RelativeLayout.LayoutParams params;

    final ProductDetailFragment fragment;

    LayoutHeightHolder(final ProductDetailFragment fragment, final RelativeLayout.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Returns the raw params value, which can be a LayoutParams constant such as MATCH_PARENT
     * rather than pixels.
     */
    public int getHeight() {
        return params.height;
    }

    /**
     * The params object is changed in place. setLayoutParams is called again so the pager lays out
     * with the new height.
     */
    public void setHeight(final int height)
    {
        params.height = height;
        fragment.galleryPager.setLayoutParams(params);
    }

}
