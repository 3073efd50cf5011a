package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the Google Mobile Ads AdSize (play-services-ads, not served by Maven Central), which
 * com.google.a.d wraps: a width and height in dp, FULL_WIDTH meaning the screen's width and
 * AUTO_HEIGHT a height chosen from the screen.
 */
public final class AdSize {
    /**
     * Only these two special values are defined here; the real AdSize also has named sizes such as
     * BANNER and SMART_BANNER.
     */
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFullWidth() {
        return width == FULL_WIDTH;
    }

    public boolean isAutoHeight() {
        return height == AUTO_HEIGHT;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return isFullWidth() ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (isAutoHeight()) {
            float screenHeightDp = metrics.heightPixels / metrics.density;
            return Math.round((screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90) * metrics.density);
        }
        return Math.round(height * metrics.density);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return (isFullWidth() ? "FULL" : String.valueOf(width)) + "x" + (isAutoHeight() ? "AUTO" : String.valueOf(height));
    }
}
