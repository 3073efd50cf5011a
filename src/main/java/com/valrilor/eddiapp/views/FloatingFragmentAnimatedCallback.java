package com.valrilor.eddiapp.views;

import android.animation.AnimatorSet;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.NoOpFragmentLifecycleListener;

/**
 * Specific FragmentLifecycleListener used to animate fragments into the passed in controller
 * when they are resumed.
 */
class FloatingFragmentAnimatedCallback extends NoOpFragmentLifecycleListener {
    final FloatingFragmentController controller;
    private final AnimatorSet set;
    
    /**
     * Constructor
     * @param controller The FloatingFragmentController to animate into.
     * @param set The AnimatorSet of ObjectAnimators for the fragment to use in its animation.
     */
    FloatingFragmentAnimatedCallback(FloatingFragmentController controller, AnimatorSet set) {
        this.controller = controller;
        this.set = set;
    }

    @Override
    public void onFragmentResumed(AbstractBaseFragment fragment) {
        super.onFragmentResumed(fragment);
        // The entrance animation waits for the fragment to resume. The listener is then cleared,
        // so later resumes do not replay it.
        set.start();
        fragment.clearLifecycleListener();
    }
}
