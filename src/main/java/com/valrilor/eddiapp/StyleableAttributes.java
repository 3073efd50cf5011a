package com.valrilor.eddiapp;

/**
 * The attribute arrays that the custom views read, as aapt generates them from res/values/attrs.xml.
 */
public final class StyleableAttributes {
    public static final int[] IndicatedTextView = R.styleable.IndicatedTextView;
    public static final int[] OutlinedEditText = R.styleable.OutlinedEditText;
}
