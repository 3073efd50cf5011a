/*
 * Sorts camera sizes by area, largest first, so the first element after sorting is the biggest
 * size. Equal areas compare as 0.
 */
package com.valrilor.eddiapp.camera;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator {
    final Preview preview;

    PreviewSizeComparator(Preview preview) {
        this.preview = preview;
    }

    // Orders sizes by descending area
    public int compareSizes(Camera.Size left, Camera.Size right) {
        // For example, 1920x1080 = 2073600 sorts before 1280x720 = 921600.
        int leftSize = left.width * left.height;
        int rightSize = right.width * right.height;

        if (leftSize == rightSize) {
            return 0;
        } else if (leftSize < rightSize) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object left, Object right) {
        // The raw Comparator passes Object, so any element that is not a Camera.Size throws
        // ClassCastException here.
        return compareSizes((Camera.Size) left, (Camera.Size) right);
    }
}
