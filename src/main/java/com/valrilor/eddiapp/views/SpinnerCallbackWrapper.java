package com.valrilor.eddiapp.views;

/**
 * Listener that forwards the finished callback to another listener.
 */
class SpinnerCallbackWrapper implements AnimationDrawableFinishedListener {
    final EddiSpinner spinner;
    private final AnimationDrawableFinishedListener callback;
    
    /**
     * Constructor
     * @param spinner The EddiSpinner to display the animation.
     * @param toExecute The callback to run when the animation has finished.
     */
    SpinnerCallbackWrapper(EddiSpinner spinner, AnimationDrawableFinishedListener toExecute) {
        this.spinner = spinner;
        this.callback = toExecute;
    }

    @Override
    public void onFinished() {
        // Only forwards the call; toExecute must not be null.
        callback.onFinished();
    }
}
