package com.valrilor.eddiapp.views.pager;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilor.eddiapp.wizard.EddiViewPager;

/**
 * A {@link com.valrilor.eddiapp.wizard.EddiViewPager} which reduces the page width of its content, and centers the
 * current page, allowing the adjacent pages of content to peek out of the sides.
 * <p/>
 * Page width is determined by the {@link android.support.v4.view.PagerAdapter} attached to this instance (by calling
 * {@link android.support.v4.view.PagerAdapter#getPageWidth(int)}, passing position 0.
 * <p/>
 * This view pager supports rendering itself off-centered, in the case when it is not the full width of the screen,
 * but should be centered nonetheless. After pages have been layed out in {@link #onLayout(boolean, int, int, int, int)},
 * an offset is calculated and set as the view pager's padding, except padding is "un-calculated" for the purposes of
 * layout only by set {@link #inLayout} to true, and is then reset to false before layout results are returned.
 */
public class CenteringEddiViewPager extends EddiViewPager {
    private boolean inLayout = false;

    private float pageWidth = 0;

    private float centerOffset;

    public CenteringEddiViewPager(Context context) {
        super(context);
    }

    public CenteringEddiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * If {@link #inLayout} is set true, return the real left padding plus {@link #centerOffset}.
     *
     * @see #inLayout
     */
    @Override
    public int getPaddingLeft() {
        // The cast truncates the fractional part of the summed padding.
        return inLayout ? (int) (super.getPaddingLeft() + centerOffset) : super.getPaddingLeft();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * If the adapter is set, get the page width at position 0 and use that to calculate the "center offset", the
     * amount of pixels off-centered we are for each page. Once an offset is calculated, the view will be resized, so
     * {@link #inLayout} is set to true. After laying out pages, inLayout is set back to false.
     *
     * @see #inLayout
     * @see #centerOffset
     */
    @Override
    protected void onLayout(boolean sizeChanged, int l, int t, int r, int b) {
        if (getAdapter() != null) {
            pageWidth = getAdapter().getPageWidth(0);
            // Example: a width of 1000 and a page width of 0.8 give (1000 * 0.2) / 2 = 100 pixels.
            // With no adapter the previous offset is kept, which is 0 before the first adapter.
            centerOffset = ((getWidth() * (1 - pageWidth)) / 2);
        }
        // While this is true, getPaddingLeft adds centerOffset, so the superclass lays pages out
        // shifted right by that amount.
        inLayout = true;
        // The right bound is widened by the same offset and truncated to int. Resetting inLayout
        // afterwards makes callers outside layout see the real padding.
        super.onLayout(sizeChanged, l, t, (int) (r + centerOffset), b);
        inLayout = false;
    }
}
