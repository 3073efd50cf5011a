package com.valrilor.eddiapp.profile;

import android.view.View;

/**
 * Single-use listener: it waits for a layout that gives the image a height, does the same scroll
 * as scrollToImageBottom, then removes itself.
 */
class CertificateLayoutListener implements View.OnLayoutChangeListener {

    final CertificateFragment fragment;

    CertificateLayoutListener(CertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (fragment.certificateImage.getHeight() > 0) {
            int scroll = fragment.certificateImage.getBottom()
                    - (int) (fragment.certificateImage.getHeight() * 0.4f);
            fragment.scrollView.smoothScrollTo(0, scroll);
            fragment.certificateImage
                    .removeOnLayoutChangeListener(this);
        }
    }
}
