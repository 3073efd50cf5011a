package com.valrilor.eddiapp.util;

/**
 * Used to mark the beginning and end of regions in HTML that need to have the specified font applied.
 */
@SuppressWarnings("unused")
class FontMark {

    /**
     * Raw color attribute; a leading '@' marks a system color resource name.
     */
    public String color;
    public String typeface;

    public FontMark(String color, String typeface) {
        this.color = color;
        this.typeface = typeface;
    }
}
