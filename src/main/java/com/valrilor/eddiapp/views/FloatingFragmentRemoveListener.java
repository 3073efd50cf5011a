package com.valrilor.eddiapp.views;

import android.animation.Animator;

/**
 * Specific AnimatorListener used to remove Fragments from the FloatingFragmentController
 * after dismissal.
 */
class FloatingFragmentRemoveListener implements Animator.AnimatorListener {
    final FloatingFragmentController controller;
    private final FloatingFragment fragment;
    /**
     * Constructor
     * @param controller The FloatingFragmentController that contains the FloatingFragment.
     * @param fragment The FloatingFragment that should removed.
     */
    FloatingFragmentRemoveListener(FloatingFragmentController controller, FloatingFragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removal waits for the dismiss animation. A cancel also reaches onAnimationEnd, so a
        // cancelled dismissal still removes the view.
        controller.removeView(fragment);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
}
