/*
 * Shows rollups one at a time inside a container view, sliding each in and out with animators and
 * optionally fading a footer view. show handles three cases: it queues the rollup until the
 * container is laid out, displays it at once, or, during a transition, queues it only if it is
 * queueable and otherwise drops it. dismiss runs the hide animation. When that ends,
 * RollupAnimatorListener closes the rollup and calls showNext, which removes the old view and
 * shows the next queued rollup. The transitioning flag stays true from show until showNext.
 */
package com.valrilor.eddiapp.rollup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseActivity;

import java.util.LinkedList;

public class RollupManager {
    public static final int ANIMATION_DURATION = 250;
    private static final String TAG = RollupManager.class.getSimpleName();
    AbstractBaseActivity activity;
    /**
     * While this is set, new rollups are queued or dropped instead of shown.
     */
    private boolean transitioning = false;
    /**
     * True between showRollup and hideRollup. It blocks a second hide and back-key dismissal of a
     * rollup not yet shown.
     */
    private boolean expanded = false;
    private LinkedList<Rollup> pendingRollups = new LinkedList<>();
    /**
     * Never reset, so the back press for a persistent rollup is forwarded at most once for this
     * manager.
     */
    private boolean backPressHandled = false;
    boolean laidOut = false;
    boolean queued = false;
    Rollup currentRollup;
    View rollupView;
    View footer;
    ViewGroup container;
    AnimatorSet showAnimatorSet;
    AnimatorSet hideAnimatorSet;
    /**
     * Both targets expose setY for the "y" animators. SlideUpTarget is used unless the current
     * rollup slides from the top.
     */
    private Object slideUpTarget = new SlideUpTarget(this);
    private Object slideDownTarget = new SlideDownTarget(this);
    Animator.AnimatorListener animatorListener = new RollupAnimatorListener(this);

    public RollupManager(AbstractBaseActivity activity, ViewGroup container, View footer) {
        this.activity = activity;
        this.container = container;
        this.footer = footer;

        // Rollups can only be positioned once the container has a height
        if (container.getHeight() <= 0) {
            container.addOnLayoutChangeListener(new ContainerLayoutListener(this, container));
        } else {
            this.laidOut = true;
        }
    }

    final void showNext() {
        this.transitioning = false;
        if (this.rollupView != null) {
            this.container.removeView(this.rollupView);
        }

        // The queue is first-in first-out.
        Rollup next = (this.pendingRollups.size() > 0) ? this.pendingRollups.removeFirst() : null;
        if (next != null) {
            // Persistence carries over to the next queued rollup, so a chain started by a
            // persistent rollup stays persistent to its end.
            if (this.currentRollup != null && this.currentRollup.getOptions().persistent) {
                next.getOptions().persistent = true;
            }

            this.currentRollup = null;
            this.show(next);
        } else {
            // When a persistent rollup leaves with nothing queued and the activity has window
            // focus, the activity's back press is triggered.
            if (this.currentRollup != null && this.currentRollup.getOptions().persistent && !this.backPressHandled && this.activity.hasWindowFocus()) {
                this.backPressHandled = true;
                this.activity.onBackPressed();
            }
            this.currentRollup = null;
        }
    }

    private Object pickAnimationTarget(Rollup rollup) {
        // The choice depends on the current rollup's slideFromTop option.
        return this.currentRollup != null && this.currentRollup.getOptions().slideFromTop ? this.slideDownTarget : this.slideUpTarget;
    }

    private void startAnimations() {
        Object target = this.pickAnimationTarget(this.currentRollup);
        // The target's y runs from 0 to 1 over 250 ms to show and from 1 to 0 to hide. The target
        // maps this fraction to a pixel position.
        ObjectAnimator up = ObjectAnimator.ofFloat(target, "y", new float[]{0.0F, 1.0F});
        up.setDuration(250L);
        ObjectAnimator down = ObjectAnimator.ofFloat(target, "y", new float[]{1.0F, 0.0F});
        down.setDuration(250L);
        this.showAnimatorSet = new AnimatorSet();
        this.hideAnimatorSet = new AnimatorSet();
        if (this.currentRollup != null && this.currentRollup.getOptions().showFooter) {
            // With a footer, show fades it to footerAlpha over 200 ms and then slides the rollup
            // in; hide slides out and then fades the footer to 0. Each takes 450 ms in total.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.footer, "alpha", new float[]{this.currentRollup.getOptions().footerAlpha});
            fadeIn.setDuration(200L);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.footer, "alpha", new float[]{0.0F});
            fadeOut.setDuration(200L);
            this.showAnimatorSet.play(fadeIn).before(up);
            this.hideAnimatorSet.play(down).before(fadeOut);
        } else {
            this.showAnimatorSet.play(up);
            this.hideAnimatorSet.play(down);
        }

        // New sets are built for every show and hide, so the listener's identity checks match the
        // latest fields.
        this.hideAnimatorSet.addListener(this.animatorListener);
        this.showAnimatorSet.addListener(this.animatorListener);
    }

    private void showRollup() {
        Log.i(TAG, "Rollup: not running4: " + this.currentRollup);
        if (this.currentRollup != null) {
            this.expanded = true;
            this.rollupView = this.currentRollup.createView(this.container);
            // The view is added invisible (4 is View.INVISIBLE). The slide target's setY makes it
            // visible once it is positioned.
            this.rollupView.setVisibility(4);
            this.container.addView(this.rollupView);
            // Handing the rollup this manager lets its dismiss calls reach back here.
            this.currentRollup.setRollupHandler(this);
            if (this.currentRollup.getOptions().showFooter) {
                this.footer.setVisibility(0);
                // The footer is shown (0 is View.VISIBLE) without bottom padding. The padding is
                // restored after the hide animation ends.
                this.footer.setPadding(0, 0, 0, 0);
            }

            this.startAnimations();
            this.showAnimatorSet.start();
        }

    }

    private void hideRollup() {
        if (this.currentRollup != null && this.expanded) {
            this.expanded = false;
            // A show animation still running is ended first. This fires its end callback, which
            // opens the rollup before the hide starts.
            if (this.showAnimatorSet != null && this.showAnimatorSet.isStarted()) {
                this.showAnimatorSet.end();
            }
            this.startAnimations();
            if (this.currentRollup.getOptions().showFooter) {
                this.footer.setVisibility(0);
                this.footer.setPadding(0, 0, 0, 0);
            }

            this.hideAnimatorSet.start();
        }
    }

    public void show(Rollup rollup) {
        // Before the container is laid out, every rollup is queued, whether or not it is
        // queueable.
        if (!this.laidOut) {
            this.queued = true;
            this.pendingRollups.addLast(rollup);
        } else if (!this.transitioning) {
            this.transitioning = true;
            this.currentRollup = rollup;
            // The soft keyboard is hidden before each rollup appears.
            this.activity.hideSoftKeyboard();
            this.showRollup();
        } else if (rollup.getOptions().queueable) {
            this.pendingRollups.addLast(rollup);
        }

    }

    public boolean onBackPressed() {
        boolean handled = false;
        // Back closes the rollup only when it is fully shown and its options allow it. The result
        // tells the caller whether the back press was consumed.
        if (this.currentRollup != null && this.expanded && this.currentRollup.getOptions().dismissOnBack) {
            this.dismiss(this.currentRollup);
            handled = true;
        }

        return handled;
    }

    public boolean dismiss(Rollup rollup) {
        boolean handled = false;
        // Only the current rollup can be dismissed. Any other returns false, and a queued one
        // stays queued.
        if (rollup != null && rollup == this.currentRollup) {
            this.hideRollup();
            handled = true;
        }

        return handled;
    }
}
