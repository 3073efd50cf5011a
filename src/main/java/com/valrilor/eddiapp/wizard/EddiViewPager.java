/*
 * Horizontal pager that keeps only the pages within offscreenPageLimit of currentItem as
 * PageItemInfo records (position, adapter object, width factor, offset); populate asks the adapter
 * to create and destroy them, and onLayout places each child at its offset times the client width.
 * Touch goes onInterceptTouchEvent/onTouchEvent, then startDragIfMoved, performDrag and on release
 * settle; fake drags go beginDrag, dragBy, endDrag; release, fake-drag end and code calls all pass
 * through setCurrentItemInternal, which clamps the target and lets canMoveTo veto it. Scrolling
 * moves the view's own scrollX; the Scroller animates settles, computeScroll steps it each frame
 * and completeScroll closes a settle through endScrollRunnable. firstLayout defers the first jump
 * until a layout has run, and state restored before an adapter exists is held until setAdapter.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Horizontal pager over a PagerAdapter, after the support ViewPager: the pages within the offscreen
 * limit of the current one are kept, laid out side by side by their page width, and moved by
 * touch, fake drag or code. Every move to another page must pass canMoveTo.
 */
public class EddiViewPager extends ViewGroup {
    /**
     * Minimum pages kept on each side of the current one; setOffscreenPageLimit clamps anything
     * lower up to this.
     */
    private static final int DEFAULT_OFFSCREEN_PAGES = 1;
    /**
     * Upper bound in milliseconds on every smooth-scroll duration, whatever the distance or
     * velocity.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * In dp; init multiplies by screen density, e.g. 25 at density 2.0 gives a 50 px minimum fling
     * distance.
     */
    private static final int MIN_DISTANCE_FOR_FLING = 25;
    /**
     * In dp per second; at density 2.0 a release must exceed 800 px/s to count as a fling.
     */
    private static final int MIN_FLING_VELOCITY = 400;
    /**
     * These values are passed to a ViewPager.OnPageChangeListener, so they match ViewPager's own
     * idle, dragging and settling constants.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Re-sorts items after dataSetChanged has rewritten their positions.
     */
    private static final Comparator<PageItemInfo> COMPARATOR = new PositionComparator();
    /**
     * Orders the drawing list built by sortChildDrawingOrder while a page transformer is set.
     */
    private static final ViewLayoutComparator VIEW_COMPARATOR = new ViewLayoutComparator();

    /**
     * Instantiated pages in ascending position: populate inserts each new one at its index and
     * dataSetChanged re-sorts, so the first and last entries bound dragging and settling.
     */
    private final ArrayList<PageItemInfo> items = new ArrayList<>();
    PagerAdapter adapter;
    int currentItem;
    /**
     * -1 means no restored position is waiting for an adapter.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;
    private Scroller scroller;
    private PagerDataSetObserver observer;
    private int offscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    /**
     * True only while onMeasure runs populate, so addView adds pages without requesting another
     * layout.
     */
    private boolean inLayout;
    /**
     * True until the first onLayout; reset on attach and on setAdapter. While true,
     * setCurrentItemInternal only records the item and the jump happens in onLayout.
     */
    private boolean firstLayout = true;
    /**
     * Set by settle so populate is skipped while a settle runs; cleared by completeScroll, a touch
     * down and the public item setters.
     */
    private boolean populatePending;
    private boolean beingDragged;
    /**
     * Set once a gesture has moved vertically past the slop, so the rest of that gesture is left
     * to the children.
     */
    private boolean unableToDrag;
    private boolean fakeDragging;
    private int touchSlop;
    private int minimumVelocity;
    private int maximumVelocity;
    private int flingDistance;
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionX;
    /**
     * -1 when no pointer is being tracked.
     */
    private int activePointerId = -1;
    private VelocityTracker velocityTracker;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private OnAdapterChangeListener adapterChangeListener;
    private PageTransformer pageTransformer;
    private boolean reverseDrawingOrder;
    /**
     * Children sorted for drawing; read by getChildDrawingOrder, rebuilt in sortChildDrawingOrder.
     */
    private ArrayList<View> drawingOrderedChildren;
    /**
     * Run or posted by completeScroll to close a settle; removed again on detach.
     */
    private final Runnable endScrollRunnable = new ScrollResetRunnable(this);
    private int scrollState = SCROLL_STATE_IDLE;

    public EddiViewPager(Context context) {
        super(context);
        init();
    }

    public EddiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Lets focusable pages take focus before the pager itself does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        // Default settle curve; setOvershootInterpolator replaces this scroller.
        scroller = new Scroller(getContext(), new EaseOutQuartInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;
        // Paging slop rather than the ordinary touch slop, so a drag needs a longer horizontal
        // move to start.
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A reattached pager jumps to currentItem on its next layout instead of animating there.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps a posted end-of-scroll step from running after the view has left the window.
        removeCallbacks(endScrollRunnable);
        super.onDetachedFromWindow();
    }

    void setScrollState(int newState) {
        // Listeners hear only real state changes, so repeated calls with the same state are
        // silent.
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        // Tears down the old adapter's pages inside one startUpdate/finishUpdate pair, then
        // removes their views while keeping decor children.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (PageItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (!((LayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
                    removeViewAt(i);
                }
            }
            currentItem = 0;
            // The new adapter's pages start again from offset 0.
            scrollTo(0, 0);
        }
        PagerAdapter oldAdapter = this.adapter;
        this.adapter = adapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new PagerDataSetObserver(this);
            }
            adapter.registerDataSetObserver(observer);
            populatePending = false;
            // Captured before firstLayout is forced true, to learn whether a layout has already
            // run.
            boolean wasFirstLayout = firstLayout;
            firstLayout = true;
            // State restored while there was no adapter is applied first and then cleared, so it
            // is used once.
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                setCurrentItemInternal(restoredCurItem, false, true, 0);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else if (!wasFirstLayout) {
                // A layout already happened, so pages are created now instead of waiting for one.
                populate();
            } else {
                requestLayout();
            }
        }
        // Fires only when the adapter really changes, not when the same one is set again.
        if (adapterChangeListener != null && oldAdapter != adapter) {
            adapterChangeListener.onAdapterChanged(oldAdapter, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    void setOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListener = listener;
    }

    private int getClientWidth() {
        // Width available to pages; every offset and widthFactor is a fraction of this value.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void setCurrentItem(int item) {
        populatePending = false;
        // Animates only once a layout has run; before that the item is recorded and applied on
        // layout.
        setCurrentItemInternal(item, !firstLayout, false, 0);
    }

    public void scrollToItem(int item, boolean smoothScroll) {
        populatePending = false;
        setCurrentItemInternal(item, smoothScroll, false, 0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A move the pager refuses leaves the current page in place (and scrolls back to it).
     */
    protected boolean canMoveTo(int oldItem, int newItem) {
        // Every move is allowed here; a refusal leaves currentItem in place.
        return true;
    }

    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        // With no adapter or no pages there is nothing to select, so the call is dropped.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Clamps into range, e.g. with 5 pages 7 becomes 4 and -2 becomes 0.
        if (item < 0) {
            item = 0;
        } else if (item >= adapter.getCount()) {
            item = adapter.getCount() - 1;
        }
        // A vetoed move targets the current page; with always set (as settle passes) the pager
        // still scrolls back to it.
        if (item != currentItem && !canMoveTo(currentItem, item)) {
            item = currentItem;
        }
        // Nothing to do when already on the item, unless forced or no pages exist yet.
        if (!always && currentItem == item && items.size() != 0) {
            return;
        }
        boolean dispatchSelected = currentItem != item;
        // Before the first layout there are no sizes to scroll by, so the item is recorded and
        // onLayout performs the jump.
        if (firstLayout) {
            currentItem = item;
            if (dispatchSelected && onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
            requestLayout();
        } else {
            populate(item);
            moveToItem(item, smoothScroll, velocity, dispatchSelected);
        }
    }

    private void moveToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
        // The target's scroll position is its offset in client widths, e.g. width 1000 and offset
        // 2.0 give 2000 px; unknown items scroll to 0.
        PageItemInfo curInfo = infoForPosition(item);
        int destX = curInfo != null ? (int) (getClientWidth() * curInfo.offset) : 0;
        if (smoothScroll) {
            smoothScrollTo(destX, velocity);
            // For a smooth move the selection is reported right after the scroll starts, not when
            // it ends.
            if (dispatchSelected && onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
        } else {
            if (dispatchSelected && onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(item);
            }
            // Ends any running settle before jumping, so the scroller cannot pull the view back.
            completeScroll(false);
            scrollTo(destX, 0);
            pageScrolled(destX);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        this.reverseDrawingOrder = reverseDrawingOrder;
        // Custom drawing order is needed only while a transformer is set.
        setChildrenDrawingOrderEnabled(transformer != null);
        populate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Reversed order draws the last sorted child first.
        int index = reverseDrawingOrder ? childCount - 1 - i : i;
        return ((LayoutParams) drawingOrderedChildren.get(index).getLayoutParams()).childIndex;
    }

    private void sortChildDrawingOrder() {
        // The list is only kept while a transformer is set; getChildDrawingOrder is only enabled
        // then.
        if (pageTransformer != null) {
            drawingOrderedChildren = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                drawingOrderedChildren.add(getChildAt(i));
            }
            Collections.sort(drawingOrderedChildren, VIEW_COMPARATOR);
        }
    }

    public void setOvershootInterpolator(Interpolator interpolator) {
        // Later settles use this interpolator.
        scroller = new Scroller(getContext(), interpolator);
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below one page become one, e.g. 0 becomes 1.
        if (limit < DEFAULT_OFFSCREEN_PAGES) {
            limit = DEFAULT_OFFSCREEN_PAGES;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    public void refreshItems() {
        populate();
    }

    void smoothScrollTo(int x, int velocity) {
        // With no pages there is nothing to scroll.
        if (getChildCount() == 0) {
            return;
        }
        int sx = getScrollX();
        int dx = x - sx;
        // Already at the target: close any settle, repopulate and report idle at once.
        if (dx == 0) {
            completeScroll(false);
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // Derived from release speed, e.g. dx 500 px at 2500 px/s gives 4 × 200 = 800 ms,
            // capped to 600 ms below.
            duration = 4 * Math.round(1000 * Math.abs((float) dx / velocity));
        } else {
            float pageWidth = getClientWidth() * adapter.getPageWidth(currentItem);
            // Without velocity, 100 ms plus 100 ms per page width, e.g. dx 500 with 1000 px pages
            // gives 150 ms.
            duration = (int) ((Math.abs(dx) / pageWidth + 1) * 100);
        }
        scroller.startScroll(sx, getScrollY(), dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
        ViewCompat.postInvalidateOnAnimation(this);
    }

    PageItemInfo addNewItem(int position, int index) {
        PageItemInfo ii = new PageItemInfo();
        ii.position = position;
        ii.object = adapter.instantiateItem(this, position);
        ii.widthFactor = adapter.getPageWidth(position);
        // Inserted at the index populate computed, keeping items sorted by position.
        items.add(index, ii);
        return ii;
    }

    void dataSetChanged() {
        int adapterCount = adapter.getCount();
        // Starts true when fewer pages are kept than the window allows and than exist, e.g. limit
        // 1 (window 3), 2 kept, 5 in the adapter.
        boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < adapterCount;
        int newCurrItem = currentItem;
        boolean isUpdating = false;
        for (int i = 0; i < items.size(); i++) {
            PageItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                // Removing shifts the list, so i is stepped back to visit the next entry.
                items.remove(i);
                i--;
                if (!isUpdating) {
                    // All destroys of one pass share a single startUpdate/finishUpdate pair.
                    adapter.startUpdate(this);
                    isUpdating = true;
                }
                adapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
                if (currentItem == ii.position) {
                    // If the current page was removed, the same index is kept inside the new
                    // count, e.g. current 4 with 4 pages left becomes 3.
                    newCurrItem = Math.max(0, Math.min(currentItem, adapterCount - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == currentItem) {
                    // The selection follows the current page to its new position.
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (isUpdating) {
            adapter.finishUpdate(this);
        }
        Collections.sort(items, COMPARATOR);
        if (needPopulate) {
            for (int i = 0; i < getChildCount(); i++) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).widthFactor = 0f;
            }
            // Forced so pages are rebuilt even when the current item number is unchanged.
            setCurrentItemInternal(newCurrItem, false, true, 0);
            requestLayout();
        }
    }

    void populate() {
        populate(currentItem);
    }

    /**
     * Keeps the pages within the offscreen limit of the new current page, creating the missing
     * ones and destroying the others. Waits until the pager is attached to a window.
     */
    void populate(int newCurrentItem) {
        // The new current item is recorded even when the page work below is deferred.
        if (currentItem != newCurrentItem) {
            currentItem = newCurrentItem;
        }
        // Deferred while there is no adapter, while a settle is pending or before the pager is
        // attached; drawing order is still refreshed.
        if (adapter == null || populatePending || getWindowToken() == null) {
            sortChildDrawingOrder();
            return;
        }
        adapter.startUpdate(this);
        int count = adapter.getCount();
        // Window of kept pages, e.g. current 5, limit 1, count 6 gives 4..5.
        int startPos = Math.max(0, currentItem - offscreenPageLimit);
        int endPos = Math.min(count - 1, currentItem + offscreenPageLimit);
        // Walks backwards so removals do not shift entries still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            PageItemInfo ii = items.get(i);
            if (ii.position < startPos || ii.position > endPos) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        int index = 0;
        float offset = 0;
        // The offset sums the widths of every earlier page, kept or not, so offsets are absolute,
        // e.g. with widths of 1.0 page 3 sits at 3.0; index counts only kept pages.
        for (int pos = 0; pos <= endPos; pos++) {
            if (pos >= startPos) {
                PageItemInfo ii = infoForPosition(pos);
                if (ii == null) {
                    ii = addNewItem(pos, index);
                }
                ii.offset = offset;
                index++;
            }
            offset += adapter.getPageWidth(pos);
        }
        PageItemInfo curItem = infoForPosition(currentItem);
        // Tells the adapter which object is the current page, or null if it was not created.
        adapter.setPrimaryItem(this, currentItem, curItem != null ? curItem.object : null);
        adapter.finishUpdate(this);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Refreshed on every pass because getChildDrawingOrder maps through this index.
            lp.childIndex = i;
            // Only children not yet matched to an item (widthFactor 0) take their width and
            // position from it.
            if (!lp.isDecor && lp.widthFactor == 0f) {
                PageItemInfo ii = infoForChild(child);
                if (ii != null) {
                    lp.widthFactor = ii.widthFactor;
                    lp.position = ii.position;
                }
            }
        }
        sortChildDrawingOrder();
    }

    PageItemInfo infoForChild(View child) {
        // Linear search asking the adapter which item owns the view.
        for (PageItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    PageItemInfo infoForPosition(int position) {
        for (PageItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private PageItemInfo infoForCurrentScrollPosition() {
        int width = getClientWidth();
        float scrollOffset = width > 0 ? (float) getScrollX() / width : 0;
        // Needs at least one item; callers check that items is not empty first.
        PageItemInfo found = items.get(0);
        for (PageItemInfo ii : items) {
            // Picks the last item whose offset lies at or left of the scroll, i.e. the leftmost
            // visible page, e.g. scrollX 1500 at width 1000 is 1.5 and selects the item at 1.0.
            if (ii.offset <= scrollOffset) {
                found = ii;
            }
        }
        return found;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Foreign params are replaced by fresh defaults; their values are not carried over.
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        // During measure the child is added without requesting layout and flagged so onLayout
        // measures it.
        if (inLayout) {
            ((LayoutParams) params).needsMeasure = true;
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the size its spec offers and does not size itself by its pages.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        inLayout = true;
        // Pages are created before measuring, so new ones are measured in the same pass.
        populate();
        inLayout = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && !lp.isDecor) {
                // Each page is exactly its width factor of the client width and the full client
                // height, e.g. 1000 × 0.5 gives 500 px.
                child.measure(MeasureSpec.makeMeasureSpec((int) (childWidthSize * lp.widthFactor), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Offsets are fractions of the width, so after a width change only the scroll position has
        // to be rescaled to the current page.
        if (w != oldw && !items.isEmpty()) {
            completeScroll(false);
            PageItemInfo ii = infoForPosition(currentItem);
            scrollTo(ii != null ? (int) (ii.offset * getClientWidth()) : 0, getScrollY());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int childWidth = r - l - paddingLeft - getPaddingRight();
        int childHeight = b - t - paddingTop - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            PageItemInfo ii;
            // Children with no matching item are not laid out.
            if (child.getVisibility() != GONE && !lp.isDecor && (ii = infoForChild(child)) != null) {
                // Page left edge, e.g. padding 0, width 1000, offset 2.0 gives 2000.
                int childLeft = paddingLeft + (int) (childWidth * ii.offset);
                // Pages added during populate in onMeasure are measured here.
                if (lp.needsMeasure) {
                    lp.needsMeasure = false;
                    child.measure(MeasureSpec.makeMeasureSpec((int) (childWidth * lp.widthFactor), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                }
                child.layout(childLeft, paddingTop, childLeft + child.getMeasuredWidth(), paddingTop + child.getMeasuredHeight());
            }
        }
        // The deferred first jump, with no animation and no selection event.
        if (firstLayout) {
            moveToItem(currentItem, false, 0, false);
        }
        firstLayout = false;
    }

    @Override
    public void computeScroll() {
        // Advances the settle each frame and redraws until the scroller finishes.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            if (getScrollX() != x) {
                scrollTo(x, getScrollY());
                pageScrolled(x);
            }
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Called on ordinary redraws too; completeScroll does nothing unless a settle is running.
        completeScroll(true);
    }

    private boolean pageScrolled(int xpos) {
        if (items.isEmpty()) {
            return false;
        }
        PageItemInfo ii = infoForCurrentScrollPosition();
        int width = getClientWidth();
        // Fraction of the leftmost page scrolled past, e.g. xpos 1500, width 1000, offset 1.0,
        // width factor 1.0 gives 0.5 and 500 px.
        float pageOffset = width > 0 ? (((float) xpos / width) - ii.offset) / ii.widthFactor : 0;
        onPageScrolled(ii.position, pageOffset, (int) (pageOffset * width));
        return true;
    }

    /**
     * Called as the pages scroll, with the leftmost visible page, its offset (0..1) and pixels.
     */
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
        if (pageTransformer != null) {
            int scrollX = getScrollX();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!((LayoutParams) child.getLayoutParams()).isDecor) {
                    // Each page gets its position relative to the scroll in client widths: 0 at
                    // the left edge, -1 one page to the left.
                    pageTransformer.transformPage(child, (float) (child.getLeft() - scrollX) / getClientWidth());
                }
            }
        }
    }

    private void completeScroll(boolean postEvents) {
        // Only a running settle needs finishing; otherwise just populatePending is cleared.
        boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
        if (needPopulate) {
            // Jumps to the scroller's end point instead of letting it run out.
            scroller.abortAnimation();
            int x = scroller.getCurrX();
            if (getScrollX() != x) {
                scrollTo(x, getScrollY());
                pageScrolled(x);
            }
        }
        populatePending = false;
        if (needPopulate) {
            if (postEvents) {
                // From computeScroll the end step is posted to the next animation frame; elsewhere
                // it runs at once.
                ViewCompat.postOnAnimation(this, endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // A gesture ends here, so its drag flags and velocity tracker are reset.
            resetTouch();
            return false;
        }
        // After the down, a drag in progress keeps the gesture and a vertical gesture is left to
        // children.
        if (action != MotionEvent.ACTION_DOWN) {
            if (beingDragged) {
                return true;
            }
            if (unableToDrag) {
                return false;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastMotionX = initialMotionX = ev.getX();
            initialMotionY = ev.getY();
            activePointerId = ev.getPointerId(0);
            unableToDrag = false;
            // Touching during a settle stops it where it is.
            completeScroll(false);
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            startDragIfMoved(ev);
        }
        trackVelocity(ev);
        // Children receive events until a horizontal drag starts.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fake drag is in control, so real touches are swallowed.
        if (fakeDragging) {
            return true;
        }
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any settle and repopulates around currentItem before tracking the new
                // gesture.
                scroller.abortAnimation();
                populatePending = false;
                populate();
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfMoved(ev);
                } else {
                    int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex >= 0) {
                        performDrag(ev.getX(pointerIndex));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    // Velocity in px per second, capped at the system maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int pointerIndex = ev.findPointerIndex(activePointerId);
                    // If the active pointer is gone, the last tracked position stands in.
                    float x = pointerIndex >= 0 ? ev.getX(pointerIndex) : lastMotionX;
                    settle((int) velocityTracker.getXVelocity(activePointerId), (int) (x - initialMotionX));
                    resetTouch();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    // A cancelled drag returns smoothly to the current page without a selection
                    // event.
                    moveToItem(currentItem, true, 0, false);
                    resetTouch();
                }
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void startDragIfMoved(MotionEvent ev) {
        int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return;
        }
        float x = ev.getX(pointerIndex);
        float dx = x - initialMotionX;
        float xDiff = Math.abs(dx);
        float yDiff = Math.abs(ev.getY(pointerIndex) - initialMotionY);
        // Starts a drag when horizontal movement passes the slop and is more than twice the
        // vertical one, e.g. slop 16, dx 40, dy 15: 40 > 16 and 20 > 15.
        if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
            beingDragged = true;
            if (getParent() != null) {
                // Keeps ancestors from taking the gesture once the pager drags.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
            // Starts one slop past the touch point so the page does not jump by the slop, e.g.
            // initial 100, slop 16, x 140 gives 116 and a first move of 24 px.
            lastMotionX = dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
            performDrag(x);
        } else if (yDiff > touchSlop) {
            // Mostly vertical movement marks the gesture as not for the pager.
            unableToDrag = true;
        }
    }

    private void resetTouch() {
        beingDragged = false;
        unableToDrag = false;
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void performDrag(float x) {
        // A finger moving left gives a positive delta and scrolls towards later pages.
        float deltaX = lastMotionX - x;
        lastMotionX = x;
        if (items.isEmpty()) {
            return;
        }
        int width = getClientWidth();
        float leftBound = width * items.get(0).offset;
        float rightBound = width * items.get(items.size() - 1).offset;
        // Scrolling is held between the first and last kept pages.
        float scrollX = Math.max(leftBound, Math.min(getScrollX() + deltaX, rightBound));
        // The fraction lost to the int scroll is carried in lastMotionX, e.g. 100.7 scrolls to 100
        // and adds 0.7, so slow drags keep their sub-pixel motion.
        lastMotionX += scrollX - (int) scrollX;
        scrollTo((int) scrollX, getScrollY());
        pageScrolled((int) scrollX);
    }

    /**
     * Ends a drag on the page the release points at: a fling moves one page, a slow release the
     * nearer one.
     */
    private void settle(int velocity, int totalDelta) {
        // Holds populate off until the settle completes, so pages are not swapped mid-scroll.
        populatePending = true;
        if (items.isEmpty()) {
            return;
        }
        PageItemInfo ii = infoForCurrentScrollPosition();
        int width = getClientWidth();
        float pageOffset = width > 0 ? (((float) getScrollX() / width) - ii.offset) / ii.widthFactor : 0;
        int targetPage;
        if (Math.abs(totalDelta) > flingDistance && Math.abs(velocity) > minimumVelocity) {
            // A fling moves by one page: a rightward fling (positive velocity) to the leftmost
            // visible page, a leftward one to the page after it.
            targetPage = velocity > 0 ? ii.position : ii.position + 1;
        } else {
            // Otherwise the neighbour must show more than 60%, e.g. ii at current 2 with offset
            // 0.65 gives 3.05 → 3, while ii at 1 with offset 0.45 gives 2.05 → 2.
            float truncator = ii.position >= currentItem ? 0.4f : 0.6f;
            targetPage = (int) (ii.position + pageOffset + truncator);
        }
        // The target stays within the pages that currently exist.
        targetPage = Math.max(items.get(0).position, Math.min(targetPage, items.get(items.size() - 1).position));
        // Forced so a release on the current page still scrolls back into place.
        setCurrentItemInternal(targetPage, true, true, velocity);
    }

    /**
     * Fake drag: beginDrag, dragBy (pixels, positive drags towards earlier pages), endDrag.
     */
    public boolean beginDrag() {
        // Refused while a real touch drag is running.
        if (beingDragged) {
            return false;
        }
        fakeDragging = true;
        setScrollState(SCROLL_STATE_DRAGGING);
        // The fake drag's motion starts at 0, so dragBy offsets accumulate from there.
        initialMotionX = lastMotionX = 0;
        return true;
    }

    public void dragBy(float xOffset) {
        if (fakeDragging) {
            // A positive offset gives a negative delta in performDrag, moving towards earlier
            // pages.
            performDrag(lastMotionX + xOffset);
        }
    }

    public void endDrag() {
        if (fakeDragging) {
            // Velocity 0 never counts as a fling, so the nearer-page rule decides the target.
            settle(0, (int) (lastMotionX - initialMotionX));
            fakeDragging = false;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type is replaced by the MATCH_PARENT default.
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = currentItem;
        if (adapter != null) {
            // Saves the adapter's own state alongside the position.
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Without an adapter the values wait in the restored fields and setAdapter applies them.
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItemInternal(ss.position, false, true, 0);
        } else {
            restoredCurItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredClassLoader = ss.loader;
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Decor children are skipped by measuring, page layout, transforms and the page removal in
         * setAdapter.
         */
        public boolean isDecor;
        int position;
        /**
         * 0 means the child is not yet matched to an item; populate fills it in.
         */
        float widthFactor = 0f;
        /**
         * Set for pages added during measure so onLayout measures them.
         */
        boolean needsMeasure;
        /**
         * The child's index at the last populate, used by getChildDrawingOrder.
         */
        int childIndex;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Falls back to this class's loader to read the adapter state.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Read order must match writeToParcel: position, then adapter state; the loader is not
            // written.
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }
}
