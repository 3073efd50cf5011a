package com.valrilor.eddiapp.views.pager.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.valrilor.eddiapp.views.pager.PagerWrapper;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Pages are views from the BindingArrayAdapter added directly to the wrapped pager. Clicking a
 * page scrolls the pager to it.
 */
public class ListPagerAdapter<T> extends PagerAdapter implements View.OnClickListener {

    private BindingArrayAdapter arrayAdapter;
    private PagerWrapper pager;
    ItemSelectedListener itemSelectedListener;
    private Queue<View> recycled;
    private int count;
    private float pageWidth;

    /**
     * Pager adapter with an underlying array of data.
     * 
     * @param pager
     *            The pager view to adapt.
     * @param arrayAdapter
     *            A custom array adapter, responsible for generating views for a given object.
     * @param itemSelectedListener
     *            An event listener which receives page selected events.
     * @param pageWidth
     *            The width of a page, as a percentage of the pager adapter width. The distribution
     *            of views in the adapter respects this property. This is a hint for some browsers
     *            to compensate for short-comings for view pager (e.g. scrollable width that is the
     *            size of the original content).
     */
    public ListPagerAdapter(PagerWrapper pager, BindingArrayAdapter arrayAdapter,
            ItemSelectedListener itemSelectedListener, float pageWidth) {
        this.pager = pager;
        this.pageWidth = pageWidth;
        this.recycled = new LinkedList<View>();
        this.arrayAdapter = arrayAdapter;
        this.itemSelectedListener = itemSelectedListener;
        // LoopingPagerAdapter's constructor registers its own listener after this one.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // The count is captured once, so later changes to the array adapter's items do not change
        // getCount.
        this.count = arrayAdapter.getCount();
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int, java.lang.Object)
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        // object is the View that instantiateItem returned for this position.
        pager.removeView2((View) object);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#finishUpdate(android.view.View)
     */
    @Override
    public void finishUpdate(View container) {
    }

    /**
     * Provides access to the array adapter.
     * 
     * @return The underlying array adapter; responsible for creating views for objects in the
     *         adapter.
     */
    protected BindingArrayAdapter getArrayAdapter() {
        return arrayAdapter;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Every position gets the same width, and the centering pagers read only position 0.
     */
    public float getPageWidth(int position) {
        return pageWidth;
    }

    /**
     * Provides access to the pager this adapter is associated with.
     * 
     * @return The underlying pager implementation.
     */
    protected PagerWrapper getPager() {
        return pager;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
     */
    @Override
    public Object instantiateItem(View container, int position) {
        // Obtain the item view, and add it to the view pager.
        View v = arrayAdapter.getView(position, recycled.poll(), null /* ignored */);
        // Clicks go to onClick, which finds the position from the view's tag.
        v.setOnClickListener(this);
        
        // Each new page goes in at child index 0, so child order is the reverse of instantiation
        // order.
        pager.addView2(v, 0);
        return v;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is its view, so identity is the test.
        return view == object;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // ArrayAdapter.getPosition returns -1 when the tag is not one of its items.
        int position = arrayAdapter.getPosition(v.getTag());
        pager.setCurrentItem2(position, true);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable, java.lang.ClassLoader)
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#saveState()
     */
    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#startUpdate(android.view.View)
     */
    @Override
    public void startUpdate(View container) {
    }
}
