/*
 * An accordion with collapsing turned off that tracks two child heights. One is used while
 * animating to content height. The other is an expanded height that includes the group height.
 * animateToMaxHeight grows the view to its parent's height, hides the soft keyboard and scrolls
 * the outer view once the animation ends. It expects the parent's parent to be a ScrollView.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AccordionView;

public class RentalStateAccordion extends AccordionView {
	private int animatedChildHeight = 0;
	private int expandedChildHeight = 0;

	private int lastGroupHeight = 0;

	private boolean animating = false;
	boolean syncingChildHeight = false;

	public RentalStateAccordion(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RentalStateAccordion(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RentalStateAccordion(Context context) {
		super(context);
	}

	@Override
	protected boolean isAccordionEnabled() {
		return false;
	}

	@Override
	public void syncAdapterChildHeight() {
		// While the superclass syncs, getChildHeight reports the expanded height even if an
		// animation is running.
		syncingChildHeight = true;
		super.syncAdapterChildHeight();
		syncingChildHeight = false;
	}

	@Override
	public void animateToContentHeight() {
		animating = true;
		animateListHeight(this, getGroupHeight());
		invalidate();
	}

	@Override 
	public void animateToMaxHeight() {
		animating = false;
		ViewGroup scrollViewChild = (ViewGroup)getParent();
		ScrollView scrollViewOutside = (ScrollView) scrollViewChild.getParent();
		ObjectAnimator animator = animateListHeight(this, scrollViewChild.getHeight());
		AbstractBaseActivity activity = AbstractBaseActivity.getCurrentActivity();
		if (activity != null) {
			activity.hideSoftKeyboard();
		}
		animator.addListener(new AccordionAnimatorListener(this, scrollViewOutside, scrollViewChild));
		scrollViewChild.invalidate();
	}

	@Override
	protected int getChildHeight() {
		if (syncingChildHeight) {
			return expandedChildHeight;
		} else if (animating) {
			return animatedChildHeight;
		} else {
			return expandedChildHeight;
		}
	}

	@Override
	protected void setChildHeight(int height) {
		if (animating) {
			animatedChildHeight = height;
			// Replaces the old group height in the expanded total with the current one. For
			// example, an expanded height of 500 with the group growing from 100 to 120 becomes
			// 520.
			expandedChildHeight -= lastGroupHeight;
			lastGroupHeight = getGroupHeight();
			expandedChildHeight += lastGroupHeight;
		} else {
			lastGroupHeight = getGroupHeight();
			// When not animating, the expanded height is rebuilt from scratch as the given height
			// plus the group height.
			expandedChildHeight = height + lastGroupHeight;
		}
		super.setChildHeight(getChildHeight());
	}
}
