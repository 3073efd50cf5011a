package com.valrilor.eddiapp.views;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

/**
 * Executable that animates the fading out of the spinner.
 */
class HideSpinnerCallback implements AnimationDrawableFinishedListener {
    private final EddiSpinner spinner;
    private final ViewGroup group;
    
    /**
     * Constructor
     * @param spinner The EddiSpinner to display the animation.
     * @param group The group containing the EddiSpinner.
     */
    HideSpinnerCallback(EddiSpinner spinner, ViewGroup group) {
        this.spinner = spinner;
        this.group = group;
    }

    @Override
    public void onFinished() {
        // Fades alpha to 0 over 200 ms; HideSpinnerListener removes the spinner when the fade
        // ends.
        ObjectAnimator a = ObjectAnimator.ofFloat(spinner, "alpha", 0f);
        a.setDuration(200);
        a.addListener(new HideSpinnerListener(this, spinner, group));
        a.start();
    }
}
