package com.valrilor.eddiapp.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The empty view of a list or grid: a placeholder image in the middle.
 */
public class NoResultsView extends FrameLayout {
    public ImageView iconView;

    public NoResultsView(Context context) {
        super(context);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
