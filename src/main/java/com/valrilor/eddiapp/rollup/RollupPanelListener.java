/*
 * Animator listener attached to each slide-down animator of a RollupPanel. When the animation
 * ends, including after a cancel, it removes the panel's current view and clears the reference.
 */
package com.valrilor.eddiapp.rollup;

import android.animation.Animator;

class RollupPanelListener implements Animator.AnimatorListener {
	final RollupPanel panel;
	
	RollupPanelListener(RollupPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (panel.currentView!= null) {
			panel.container.removeView(panel.currentView);
			panel.currentView = null;
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
