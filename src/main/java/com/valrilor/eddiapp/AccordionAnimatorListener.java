package com.valrilor.eddiapp;

import android.animation.Animator;
import android.view.View;

/**
 * Ends a child row's open or close animation: a finished close collapses the group; a cancelled
 * animation leaves the row's height for the next animator of that group to start from.
 */
class AccordionAnimatorListener implements Animator.AnimatorListener {
    final AccordionView accordion;
    private final View child;
    private final boolean closed;
    private final int groupPosition;
    private final AccordionView list;
    private boolean cancelled = false;

    AccordionAnimatorListener(AccordionView accordion, View child, boolean closed, int groupPosition, AccordionView list) {
        this.accordion = accordion;
        this.child = child;
        this.closed = closed;
        this.groupPosition = groupPosition;
        this.list = list;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        accordion.previousHeights.put(groupPosition, child.getLayoutParams().height);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (accordion.groupAnimators.get(groupPosition) == animation) {
            accordion.groupAnimators.remove(groupPosition);
        }
        if (closed && !cancelled) {
            list.collapseGroup(groupPosition);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
