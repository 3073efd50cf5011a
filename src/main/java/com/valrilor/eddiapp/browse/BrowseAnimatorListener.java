/*
 * Keeps the owning activity's no-results view visible while an animation runs. When the animation
 * ends or is cancelled, the listener sets that view visible or invisible from the activity's
 * noResultsShown flag, which it reads at that moment.
 */
package com.valrilor.eddiapp.browse;

import android.animation.Animator;
import android.view.View;

class BrowseAnimatorListener implements Animator.AnimatorListener {
	final BrowseActivity owner;

	BrowseAnimatorListener(BrowseActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.noResultsView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (owner.noResultsShown) {
			owner.noResultsView.setVisibility(View.VISIBLE);
		}
		else {
			owner.noResultsView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Cancel settles visibility the same way as end, so an interrupted animation leaves the view
	 * matching noResultsShown.
	 */
	@Override
	public void onAnimationCancel(Animator animation) {
		if (owner.noResultsShown) {
			owner.noResultsView.setVisibility(View.VISIBLE);
		}
		else {
			owner.noResultsView.setVisibility(View.INVISIBLE);
		}
	}
}
