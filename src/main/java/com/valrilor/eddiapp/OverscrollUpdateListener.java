package com.valrilor.eddiapp;

/**
 * Told when rows of an OverscrollListView are swiped off the list.
 */
public interface OverscrollUpdateListener {
    /**
     * The row at this adapter position was swiped away: its item is to be removed.
     */
    void onScroll(int position);

    /**
     * The rows at these adapter positions are off the list: remove them from the adapter.
     */
    void onOverscrolled(int[] positions);
}
