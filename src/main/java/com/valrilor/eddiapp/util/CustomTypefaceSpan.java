/*
 * Text span that draws with a given Typeface instead of a family name, and falls back to
 * TypefaceSpan's family lookup when no Typeface was given. It fakes any bold and italic that the
 * paint's previous typeface had but the new one lacks.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan
{
	private Typeface typeface;

	public CustomTypefaceSpan(String family)
	{
		super(family);
	}

	public CustomTypefaceSpan(String family, Typeface type)
	{
		super(family);
		typeface = type;
	}

	private static void applyTypeface(Paint paint, Typeface tf)
	{
		// Fake the styles the previous typeface had but the new one lacks
		Typeface oldTf = paint.getTypeface();
		int oldStyle = (oldTf == null) ? 0 : oldTf.getStyle();
		// Keeps the style bits the old typeface has and the new one lacks. For example, old
		// BOLD_ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, so only italic is faked, by skewing.
		int fakeStyle = oldStyle & ~tf.getStyle();
		if ((fakeStyle & Typeface.BOLD) != 0)
			paint.setFakeBoldText(true);
		if ((fakeStyle & Typeface.ITALIC) != 0)
			paint.setTextSkewX(-0.25f);
		paint.setTypeface(tf);
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		if (typeface != null)
			applyTypeface(ds, typeface);
		else
			super.updateDrawState(ds);
	}

	@Override
	public void updateMeasureState(TextPaint paint)
	{
		if (typeface != null)
			applyTypeface(paint, typeface);
		else
			super.updateMeasureState(paint);
	}
}
