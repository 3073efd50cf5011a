package com.valrilor.eddiapp.views;

import android.animation.Animator;
import android.view.ViewGroup;

/** 
 * Specific Animator.AnimatorListener used to remove the spinner after it's been faded out.
 */
class HideSpinnerImmediateListener implements Animator.AnimatorListener {
    final HideSpinnerImmediateCallback owner;
    private final EddiSpinner spinner;
    private final ViewGroup group;
    
    /**
     * Constructor
     * @param owner The HideSpinnerImmediateCallback holding the animation.
     * @param spinner The EddiSpinner to displaying the animation.
     * @param group The group containing the spinner.
     */
    HideSpinnerImmediateListener(HideSpinnerImmediateCallback owner, EddiSpinner spinner, ViewGroup group) {
        this.owner = owner;
        this.spinner = spinner;
        this.group = group;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so the spinner is hidden either
        // way.
        spinner.hide();
        // During the fade, hideAll may clear the map and a new spinner be shown for this group.
        // Only an entry still mapping to this spinner is removed.
        if (SpinnerManager.spinners.get(group) != null && SpinnerManager.spinners.get(group).equals(spinner)) {
            SpinnerManager.spinners.remove(group);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
}
