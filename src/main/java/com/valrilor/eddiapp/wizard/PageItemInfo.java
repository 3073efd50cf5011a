package com.valrilor.eddiapp.wizard;

/**
 * <p>Holds the state of a single page shown in an EddiViewPager.</p>
 */
class PageItemInfo {
    /**
     * A fresh instance holds null, zero and false until its fields are assigned.
     */
    Object object;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
