package com.valrilor.eddiapp.wizard;

import android.view.View;

/**
 * Resizes the fragment's content to its share of the parent's width whenever the parent is laid
 * out.
 */
class FakeWizardLayoutListener implements View.OnLayoutChangeListener {
    final FakeWizardFragment fragment;

    FakeWizardLayoutListener(FakeWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.setWidth(right - left);
    }
}
