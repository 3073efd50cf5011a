/*
 * Fling-timer listener: a progress tick cancels the owner's animator, and when the timer finishes
 * it calls the owner's onFlingFinished.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.animation.TimerListener;

class SliderFlingCallback implements TimerListener {
	final BrowseSliderView owner;

	SliderFlingCallback(BrowseSliderView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onProgress(float fraction, float delta) {
		owner.animator.cancel();

	}

	@Override
	public void onFinished() {
		owner.onFlingFinished();
	}
}
