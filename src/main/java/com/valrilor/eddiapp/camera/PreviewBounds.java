/*
 * Mutable holder for left, top, right and bottom edge coordinates, tied to one Preview.
 */
package com.valrilor.eddiapp.camera;

public class PreviewBounds {
    final Preview preview;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public PreviewBounds(Preview preview) {
        this.preview = preview;
    }
}
