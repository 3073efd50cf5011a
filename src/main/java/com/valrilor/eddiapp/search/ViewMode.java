/*
 * The result layouts the activity cycles through. VIEW_WORDS is indexed by ordinal, so their order
 * matters.
 */
package com.valrilor.eddiapp.search;

public enum ViewMode {
    LIST_CONTENT,
    GRID,
    BIG_GRID,
    MAP
}
