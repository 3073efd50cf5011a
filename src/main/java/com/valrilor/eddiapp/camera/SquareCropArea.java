/*
 * Lays out children as a RelativeLayout that is forced to be square, with each side equal to the
 * larger of the width and height it is offered.
 */
package com.valrilor.eddiapp.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareCropArea extends RelativeLayout {
    public SquareCropArea(Context context) {
        super(context);
    }

    public SquareCropArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCropArea(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force the square crop area to be the larger size
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Example: offered 1080x1920, both specs become EXACTLY 1920, so the square extends past
        // the narrower side of the space it was given.
        int maximum = height;

        if (width > height) {
            maximum = width;
        }

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(maximum, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maximum, MeasureSpec.EXACTLY)
        );
    }
}
