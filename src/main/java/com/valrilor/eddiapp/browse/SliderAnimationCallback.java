/*
 * Snap-animation listener: each tick sets the owner's sliderBaseX to startOffset + endOffset ×
 * delta, so endOffset is a distance from the start, and passes the change since the last tick to
 * applyScroll in slider units.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.animation.TimerListener;

class SliderAnimationCallback implements TimerListener {
	final BrowseSliderView owner;
	private final float startOffset;
	private final float endOffset;
	private final boolean notifyChange;

	SliderAnimationCallback(BrowseSliderView owner, float startOffset, float endOffset, boolean notifyChange) {
		super();
		this.owner = owner;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.notifyChange = notifyChange;
	}

	@Override
	public void onProgress(float seconds, float delta) {
		final float newPosition = startOffset + endOffset * delta;
		final float offset = newPosition - owner.sliderBaseX;

		owner.applyScroll(offset / owner.sliderDistance, notifyChange);
		// Written after applyScroll so the next tick measures its change from this one.
		owner.sliderBaseX = newPosition;
	}

	@Override
	public void onFinished() {
	}
}
