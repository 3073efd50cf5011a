package com.valrilor.eddiapp.views;

/**
 * Listener to be called when animations finish.
 *
 */
public interface AnimationDrawableFinishedListener {
    /**
     * Called from the frame change that reaches or follows the finish frame.
     */
    public void onFinished();
}
