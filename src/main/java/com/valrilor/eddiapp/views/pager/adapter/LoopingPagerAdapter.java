package com.valrilor.eddiapp.views.pager.adapter;

import android.util.Log;
import android.view.View;

import com.valrilor.eddiapp.views.pager.PagerWrapper;

/**
 * The pager sees three copies of the items, and positions map to items modulo itemCount. Scrolling
 * past minPosition or maxPosition makes the listener jump to the opposite end, which makes the
 * list appear endless.
 */
public class LoopingPagerAdapter<T> extends ListPagerAdapter<T>
{

    private static final String TAG = LoopingPagerAdapter.class.getSimpleName();
    final int maxPosition;
    final int minPosition;
    private ItemSelectedListener selectionListener;
    private int pageLimit;
    boolean settingPosition = false;
    int pendingPosition = -1;
    int itemCount;
    private int loopCount;

    /**
     * Pager adapter with an underlying array of data.
     * 
     * @param pager
     *            The pager view to adapt.
     * @param arrayAdapter
     *            A custom array adapter, responsible for generating views for a given object.
     * @param selectionListener
     *            An event listener which receives page selected events.
     * @param pageWidth
     *            The width of a page, as a percentage of the pager adapter width. The distribution
     *            of views in the adapter respects this property. This is a hint for some browsers
     *            to compensate for short-comings for view pager (e.g. scrollable width that is the
     *            size of the original content).
     * @param pageLimit
     *            The offscreen page limit of the pager.
     */
    public LoopingPagerAdapter(PagerWrapper pager, BindingArrayAdapter arrayAdapter,
            ItemSelectedListener selectionListener, float pageWidth, int pageLimit)
    {
        super(pager, arrayAdapter, selectionListener, pageWidth);
        this.itemCount = arrayAdapter.getCount();
        // Example: 5 items with pageLimit 2 give loopCount 15, minPosition 1 and maxPosition 12.
        this.loopCount = itemCount * 3;
        this.minPosition = pageLimit - 1;
        this.maxPosition = loopCount - pageLimit - 1;
        this.pageLimit = pageLimit;
        this.selectionListener = selectionListener;
        pager.setOffscreenPageLimit(pageLimit);
        pager.setOnPageChangeListener(new LoopPageChangeListener(this, selectionListener, pager));
    }

    /**
     * Set the current position of the pager.
     * 
     * @param position
     *            The position to set the pager in.
     * @param smoothScroll
     *            True if the transition should be animated.
     */
    void setPosition(int position, boolean smoothScroll)
    {
        Log.i(TAG, "onPageScrolled: setPosition: " + position + " smooth: " + smoothScroll);

        /*
         * When setting a position, clear a previous "pending" position.
         */
        if (position == pendingPosition)
        {
            // A pendingPosition of -1 means none is pending.
            pendingPosition = -1;
        }
        /*
         * If we're moving beyond the minimum position, the user is scrolling left. For smooth
         * scrolling, we issue a pending position, in this case to the "equivalent" position at the
         * right end of the range.
         */
        if (position < minPosition)
        {
            // The listener jumps by whole item cycles, so the pending position moves by the same
            // span: with 5 items, min 1 and max 12, position 0 gives a pending position of 10.
            pendingPosition = position + (maxPosition - minPosition) / itemCount * itemCount;
        }
        /*
         * If we're moving beyond the maximum position, the user is scrolling right. For smooth
         * scrolling, we issue a pending position, in this case, to the "equivalent" position at the
         * left end of the range.
         */
        else if (position > maxPosition)
        {
            // With 5 items, min 1 and max 12, position 13 gives a pending position of 3.
            pendingPosition = position - (maxPosition - minPosition) / itemCount * itemCount;
        }

        // The listener skips its wrap logic for any scroll callbacks delivered during this call.
        settingPosition = true;
        getPager().setCurrentItem2(position, smoothScroll);
        settingPosition = false;
    }

    public void resetPosition()
    {
        // Jumps without animation to minPosition, the lowest position that does not trigger a
        // wrap.
        setPosition(minPosition, false);
    }

    /* (non-Javadoc)
     * @see com.valrilor.eddiapp.views.pager.adapter.ListPagerAdapter#getCount()
     */
    @Override
    public int getCount()
    {
        return loopCount;
    }

    public Object getCurrentItem()
    {
        // This, getInitialPosition, instantiateItem and onClick all take a value modulo itemCount,
        // so an empty adapter throws ArithmeticException.
        int position = getPager().getCurrentItem() % itemCount;
        return getArrayAdapter().getItem(position);
    }

    /**
     * Get the initial position of the pager: minPosition wrapped to the item count.
     * 
     * @return The initial position of the pager.
     */
    public int getInitialPosition()
    {
        // Example: pageLimit 7 with 5 items gives minPosition 6, so this returns 1.
        return minPosition % itemCount;
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        Log.i(TAG, "Position: " + position);
        // Maps a pager position to an item index: with 5 items, position 12 becomes 2.
        return super.instantiateItem(container, position >= itemCount ? position % itemCount
                : position);
    }

    /**
     * Handle click events on individual cells.
     */
    public void onClick(View v)
    {
        int position = getArrayAdapter().getPosition(v.getTag());
        int current = getPager().getCurrentItem();
        // delta is the signed distance within one cycle, from -(itemCount - 1) to itemCount - 1.
        int delta = position - (current % itemCount);
        /*
         * If the item jump is greater than half the item count, assume a wrap -- wrap in the
         * direction of a shorter distance.
         * 
         * So if clicking a page 6 units away, we will actually go 4 units around, if that is a
         * shorter path (4 = itemCount - 6).
         */
        int dest = delta > itemCount / 2 ? delta + current - itemCount
                : -delta > itemCount / 2 ? delta + current + itemCount : delta + current;

        // Example: 10 items, pageLimit 4 and current 12 (item 2), then a click on item 8. delta 6
        // > 10 / 2, so dest = 6 + 12 - 10 = 8, four pages back. The threshold uses integer
        // division, so itemCount 5 gives 2.
        setPosition(dest, true);
    }
}
