/*
 * Once the accordion's height animation ends, scrolls the outer scroll view down so the grown
 * content comes into view. The start, repeat and cancel callbacks do nothing.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ScrollView;

class AccordionAnimatorListener implements Animator.AnimatorListener {
	

	private final ScrollView scrollView;
	private final ViewGroup group;

	AccordionAnimatorListener(
			RentalStateAccordion accordion, 
			ScrollView scrollViewOutside, 
			ViewGroup scrollViewChild) {
		this.accordion = accordion;
		scrollView = scrollViewOutside;
		group = scrollViewChild;
	}
	final RentalStateAccordion accordion;

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The target y is the scroll view's own height, and the x is the child group's current
		// horizontal scroll.
		scrollView.smoothScrollTo(group.getScrollX(), scrollView.getHeight());
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
