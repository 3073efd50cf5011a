package com.valrilor.eddiapp.views.pager.adapter;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.valrilor.eddiapp.views.pager.PagerWrapper;

/**
 * On Page Change Listener for the Looping Pager Adapter.
 * 
 * This listener guides the pager adapter into making position changes as the
 * animation crosses a threshold index.
 */
class LoopPageChangeListener implements OnPageChangeListener
{
    final LoopingPagerAdapter adapter;
    private final ItemSelectedListener selectionListener;
    private final PagerWrapper pager;

    LoopPageChangeListener(LoopingPagerAdapter adapter, ItemSelectedListener selectionListener,
            PagerWrapper pager)
    {
        this.adapter = adapter;
        this.selectionListener = selectionListener;
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        /*
         * No-op.
         */
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        /*
         * If we're not responding to a programmatic page change, move to the "other side of the
         * screen" as the user scrolls in one direction.
         */
        if (!adapter.settingPosition)
        {
            // Fractional position: page 3 with offset 0.25 gives 3.25.
            float pos = position + positionOffset;
            if (pos < adapter.minPosition)
            {
                // Jumps without animation to the far end, then animates to any pending position
                // left by an earlier out-of-range setPosition call.
                adapter.setPosition(adapter.minPosition + loopSpan(), false);
                if (adapter.pendingPosition != -1)
                    adapter.setPosition(adapter.pendingPosition, true);
            }
            else if (pos > adapter.maxPosition)
            {
                adapter.setPosition(adapter.maxPosition - loopSpan(), false);
                if (adapter.pendingPosition != -1)
                    adapter.setPosition(adapter.pendingPosition, true);
            }
        }
    }

    // Largest whole number of item cycles that fits between minPosition and maxPosition.
    private int loopSpan()
    {
        return (adapter.maxPosition - adapter.minPosition) / adapter.itemCount * adapter.itemCount;
    }

    @Override
    public void onPageSelected(int position)
    {
        // Reports the item index rather than the pager position: with 5 items, position 7 reports
        // 2.
        selectionListener.onItemSelected(position % adapter.itemCount);
        // Highlights the child views whose tag equals the item at the pager's current position.
        pager.setSelectedItem(adapter.getCurrentItem());
    }
}
