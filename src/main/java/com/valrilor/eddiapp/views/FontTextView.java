/*
 * TextView subclass whose three constructors only pass their arguments to TextView's matching
 * ones, so it inflates and behaves exactly like a plain TextView.
 */
package com.valrilor.eddiapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, used in its layouts.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
