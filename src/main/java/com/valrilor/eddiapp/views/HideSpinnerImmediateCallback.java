package com.valrilor.eddiapp.views;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

/**
 * Executable that fades out the spinner without a delay.
 */
class HideSpinnerImmediateCallback implements AnimationDrawableFinishedListener {
    private final EddiSpinner spinner;
    private final ViewGroup group;
    
    /**
     * Constructor
     * @param spinner The EddiSpinner to display the animation.
     * @param group The group containing the EddiSpinner.
     */
    HideSpinnerImmediateCallback(EddiSpinner spinner, ViewGroup group) {
        this.spinner = spinner;
        this.group = group;
    }

    @Override
    public void onFinished() {
        ObjectAnimator a = ObjectAnimator.ofFloat(spinner, "alpha", 0f);
        // A zero duration still runs through the animator, so removal goes through the same end
        // callback as the timed fade.
        a.setDuration(0);
        a.addListener(new HideSpinnerImmediateListener(this, spinner, group));
        a.start();
    }
}
