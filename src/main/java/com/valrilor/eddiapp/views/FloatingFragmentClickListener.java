/*
 * Click handler that dismisses a FloatingFragment by sending a back press to its controller. It
 * does nothing while the fragment has no controller.
 */
package com.valrilor.eddiapp.views;

import android.view.View;

/**
 * OnClickListener that closes the floating fragment when clicked.
 */
class FloatingFragmentClickListener implements View.OnClickListener {
    final FloatingFragment fragment;
    /**
     * Constructor
     */
    FloatingFragmentClickListener(FloatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.controller != null)
            fragment.controller.onBackPressed();
    }
}
