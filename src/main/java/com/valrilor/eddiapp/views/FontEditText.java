/*
 * EditText subclass whose three constructors only pass their arguments to EditText's matching
 * ones, so it inflates and behaves exactly like a plain EditText.
 */
package com.valrilor.eddiapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText, used in its layouts.
 */
public class FontEditText extends EditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
