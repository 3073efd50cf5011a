/*
 * Button subclass whose three constructors only pass their arguments to Button's matching ones, so
 * it inflates and behaves exactly like a plain Button.
 */
package com.valrilor.eddiapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's Button, used in its layouts.
 */
public class FontButton extends Button {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
