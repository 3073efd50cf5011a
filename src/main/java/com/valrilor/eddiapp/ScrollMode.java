package com.valrilor.eddiapp;

/**
 * Footer shown by AbstractListAndContentActivity: none, the watch footer or the search footer.
 */
public enum ScrollMode {
    NONE, WATCH, SWITCH_VIEW
}
