/*
 * Slides a panel up from the bottom of its parent while fading in a dimming overlay, and reverses
 * both on hide. show, hide and toggle use the shown flag so that a repeated call does nothing.
 * Each real call cancels running animations, hides the soft keyboard, and rebuilds the animators
 * from the current view heights before starting them.
 */
package com.valrilor.eddiapp.rollup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseActivity;

public class OverlayRollupPanel {

	
	private static final String logTag = OverlayRollupPanel.class.getSimpleName();

	private boolean shown = false;
	private boolean positioned = false;
	private float upY;
	private float downY;
	private AbstractBaseActivity activity;
	private ViewGroup parent;
	private ViewGroup panel;
	private View overlay;
	
    private AnimatorSet showSet;
    private AnimatorSet hideSet;
    private ObjectAnimator overlayFadeIn;
    private ObjectAnimator overlayFadeOut;
    private ObjectAnimator upAnimator;
    private ObjectAnimator downAnimator;

	public OverlayRollupPanel(AbstractBaseActivity activity, ViewGroup parent, ViewGroup panel, View overlay) {
		this.activity = activity;
		this.parent = parent;
		this.panel = panel;
		this.overlay = overlay;
	}
	
	private void prepareAnimators() {
		// Positions are recomputed on every show and hide so that size changes are picked up. For
		// example, with a 1000 px parent and a 300 px panel, upY is 700 and downY is 1000, just
		// below the parent's bottom edge.
		upY = parent.getHeight() -  panel.getHeight();
		downY = upY + panel.getHeight();
		
		Log.i(logTag, "Rollup downY: " + downY + " upY: " + upY);
		showSet = new AnimatorSet();
		hideSet = new AnimatorSet();

		overlayFadeIn = ObjectAnimator.ofFloat(overlay, "alpha", .6f);
		overlayFadeIn.setDuration(200);

		overlayFadeOut = ObjectAnimator.ofFloat(overlay, "alpha", 0f);
		overlayFadeOut.setDuration(200);

		upAnimator = ObjectAnimator.ofFloat(panel, "y", upY);
		upAnimator.setDuration(500);
		
		downAnimator = ObjectAnimator.ofFloat(panel, "y", downY);
		downAnimator.setDuration(500);
		
		// Show fades the overlay to 0.6 alpha over 200 ms and then slides the panel up over 500
		// ms. Hide slides the panel down first, then fades the overlay to 0.
		showSet.play(overlayFadeIn).before(upAnimator);
		hideSet.play(downAnimator).before(overlayFadeOut);;
	}
	
	private void showAnimated() {
		prepareAnimators();
		// Only the first show places the panel at downY; later shows slide up from wherever the
		// panel currently is.
		if (!positioned) {
			panel.setY(downY);
			positioned = true;
		}
		overlay.setVisibility(View.VISIBLE);
		panel.setVisibility(View.VISIBLE);
		showSet.start();
	}
	
	private void hideAnimated() {
		prepareAnimators();
		panel.setVisibility(View.VISIBLE);
		overlay.setVisibility(View.VISIBLE);
		hideSet.start();
	}
	
	public void toggle() {
		if (shown) {
			hide();
		} else {
			show();
		}
	}
	
	public void show() {
		if (!shown) {
			if (downAnimator != null)
				downAnimator.cancel();
			if (upAnimator != null)
				upAnimator.cancel();

			if (hideSet != null)
				hideSet.cancel();

			shown = true;
			activity.hideSoftKeyboard();
			showAnimated();
		}
	}
	
	public void hide() {
		if (shown) {
			if (downAnimator != null)
				downAnimator.cancel();
			if (upAnimator != null)
				upAnimator.cancel();

			if (showSet != null)
				showSet.cancel();

			shown = false;
			activity.hideSoftKeyboard();
			hideAnimated();
		}
	}
}
