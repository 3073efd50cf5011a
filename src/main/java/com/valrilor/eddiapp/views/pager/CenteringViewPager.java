package com.valrilor.eddiapp.views.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A {@link ViewPager} which reduces the page width of its content, and centers the current page,
 * allowing the adjacent pages of content to peek out of the sides.
 * 
 * Page width is determined by the {@link PagerAdapter} attached to this instance
 * (by calling {@link PagerAdapter#getPageWidth(int)}, passing position 0.
 * 
 * This view pager supports rendering itself off-centered, in the case when it is not the full
 * width of the screen, but should be centered nonetheless. After pages have been layed out in 
 * {@link #onLayout(boolean, int, int, int, int)}, an offset is calculated and set as the view
 * pager's padding, except padding is "un-calculated" for the purposes of layout only by set
 * {@link #inLayout} to true, and is then reset to false before layout results are returned.
 */
public class CenteringViewPager extends ViewPager {
	private boolean inLayout = false;
	
	private float pageWidth = 0;
	
	private float centerOffset;

	public CenteringViewPager(Context context) {
		super(context);
	}

	public CenteringViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * If {@link #inLayout} is set true, return the real left padding plus
	 * {@link #centerOffset}.
	 * 
	 * @see #inLayout
	 */
	public int getPaddingLeft() {
		return (inLayout) ? (int)(super.getPaddingLeft() + centerOffset) : super.getPaddingLeft();
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * If the adapter is set, get the page width at position 0 and use that to calculate
	 * the "center offset", the amount of pixels off-centered we are for each page.
	 * Once an offset is calculated, the view will be resized, so {@link #inLayout}
	 * is set to true. After laying out pages, inLayout is set back to false.
	 * 
	 * @see #inLayout
	 * @see #centerOffset
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getAdapter() != null) {
			pageWidth = getAdapter().getPageWidth(0);
			// Example: a width of 720 and a page width of 0.5 give (720 * 0.5) / 2 = 180 pixels.
			// Without an adapter the last offset is kept, 0 before any.
			centerOffset = ((getWidth() * (1 - pageWidth)) / 2);
		}
		// getPaddingLeft reports the shifted padding only between here and the reset below.
		inLayout = true;
		// The right bound is widened by the offset and truncated to int.
		super.onLayout(changed, l, t, (int)(r + centerOffset), b);
		inLayout = false;
	}
}
