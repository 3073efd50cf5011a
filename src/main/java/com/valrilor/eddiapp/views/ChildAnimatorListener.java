package com.valrilor.eddiapp.views;

import android.animation.Animator;

import com.valrilor.eddiapp.postlisting.AccordionListAdapter;

/**
 * AnimatorListener that notifies the child list adapter when a group has finished opening.
 */
class ChildAnimatorListener implements Animator.AnimatorListener {

    final AccordionAdapter adapter;
    private final AccordionListAdapter childAdapter;
    /**
     * Constructor
     * @param adapter The AccordionAdapter creating the animation.
     * @param childAdapter The list adapter of the group being opened.
     */
    ChildAnimatorListener(AccordionAdapter adapter, AccordionListAdapter childAdapter) {
        this.adapter = adapter;
        this.childAdapter = childAdapter;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so onOpened runs for a cancelled open
        // too.
        childAdapter.onOpened();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}

}
