/*
 * Slides a container up to y 0 and back down by its own height, holding the view passed to
 * showCustomRollup. The shown flag makes a repeated show or hide call do nothing.
 * RollupPanelListener removes the current view once a slide-down ends.
 */
package com.valrilor.eddiapp.rollup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseActivity;

public class RollupPanel {

	
	private static final String logTag = RollupPanel.class.getSimpleName();

	/**
	 * Package-visible so that RollupPanelListener can remove the current view from it.
	 */
	ViewGroup container;
	
	private boolean shown = false;
	private boolean positioned = false;
	private float upY;
	private float downY;
	private AbstractBaseActivity activity;
	View currentView;
	
    private AnimatorSet upSet;
    private ObjectAnimator upAnimator;
    
    private AnimatorSet downSet;
    private ObjectAnimator downAnimator;

	public RollupPanel(AbstractBaseActivity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
	}
	
	private void prepareAnimators() {
		upY = 0f;
		// For a container 800 px tall, the slide runs between y 0 and y 800; the height is reread
		// before every slide.
		downY = upY + container.getHeight();
		
		Log.i(logTag, "Rollup downY: " + downY + " upY: " + upY);
		upSet = new AnimatorSet();
		downSet = new AnimatorSet();

		upAnimator = ObjectAnimator.ofFloat(container, "y", upY);
		upAnimator.setDuration(500);
		
		downAnimator = ObjectAnimator.ofFloat(container, "y", downY);
		downAnimator.setDuration(500);
		
		downAnimator.addListener(new RollupPanelListener(this));

		upSet.play(upAnimator);
		downSet.play(downAnimator);
	}
	
	private void slideUp() {
		prepareAnimators();
		if (!positioned) {
			container.setY(downY);
			positioned = true;
		}
		container.setVisibility(View.VISIBLE);
		upSet.start();
	}
	
	private void slideDown() {
		prepareAnimators();
		container.setVisibility(View.VISIBLE);
		downSet.start();
	}
	
	public void hide() {
		if (shown) {
			if (downAnimator != null)
				downAnimator.cancel();
			if (upAnimator != null)
				upAnimator.cancel();

			shown = false;
			activity.hideSoftKeyboard();
			slideDown();
		}
	}

	public void showCustomRollup(View view) {
		if (!shown) {
			if (downAnimator != null)
				downAnimator.cancel();
			if (upAnimator != null)
				upAnimator.cancel();
			shown = true;
			// Cancelling a running slide-down also fires onAnimationEnd. RollupPanelListener may
			// therefore have already removed and cleared currentView before this check runs.
			if (currentView != null)
				container.removeView(currentView);
			container.addView(view);
			currentView = view;
			activity.hideSoftKeyboard();
			slideUp();
		}
	}
}
