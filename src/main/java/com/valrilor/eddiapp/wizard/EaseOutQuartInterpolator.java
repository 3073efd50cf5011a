/*
 * Eases animations out by returning (x-1)^5 + 1, so 0 maps to 0, 0.5 maps to 0.96875 and 1 maps to
 * 1.
 */
package com.valrilor.eddiapp.wizard;

import android.view.animation.Interpolator;

class EaseOutQuartInterpolator implements Interpolator {
	
	@Override
	public float getInterpolation(float x) {
		x = x - 1;
		return x * (x * x * x * x) + 1;
	}
}
