package com.valrilor.eddiapp.util;

/**
 * Used to mark the beginning and end of regions in HTML that need to be increased in size and emboldened.
 */
@SuppressWarnings("unused")
class HeadingMark {

    /**
     * Zero-based: 0 for h1 through 5 for h6.
     */
    int level;

    public HeadingMark(int level) {
        this.level = level;
    }
}
