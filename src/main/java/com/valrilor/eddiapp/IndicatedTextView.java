/*
 * A horizontal row of a circle icon, a check icon and a text view. setState shows exactly one of
 * the two icons, and showBadState shows the circle with its bad drawable. The initial text, size,
 * input type and IME options come from the same attribute indices that DeletableEditTextField
 * uses.
 */
package com.valrilor.eddiapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndicatedTextView extends LinearLayout {
    private ImageView circleIcon;
    private ImageView checkIcon;
    public TextView textView;
    private TextView labelView;

    public IndicatedTextView(Context context) {
        super(context);
        initViews(null);
    }

    public IndicatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public IndicatedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.textview_indicated, this, true);
        circleIcon = (ImageView) findViewById(R.id.ico_circle);
        checkIcon = (ImageView) findViewById(R.id.ico_check);
        textView = (TextView) findViewById(R.id.textview);

        if (attrs != null) { // custom text
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.IndicatedTextView, 0, 0);
            // Index 1 is the initial text; when it is absent, an empty string is used.
            String customText = a.getString(1); // TODO: ugly and hardcoded, fix this
            if(customText == null) {
            	customText = "";
            }
            textView.setText(customText);
            textView.setImeOptions(a.getInt(5, 0));
            textView.setInputType(a.getInt(4, 0));
            // getDimension returns pixels, so the size is set in px, with text_size_medium as the
            // default.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, getResources().getDimension(R.dimen.text_size_medium)));
            a.recycle();
        }
    }

    /**
     * Hides the check and shows the circle with the bad drawable.
     */
    public void showBadState() {
        checkIcon.setVisibility(View.INVISIBLE);
        circleIcon.setVisibility(View.VISIBLE);
        circleIcon.setImageResource(R.drawable.circle_bad);
    }

    /**
     * Exactly one icon is visible: done true shows the check and hides the circle. The circle is
     * reset to the good drawable, so setState(false) after showBadState shows the good circle.
     */
    public void setState(boolean done) {
        checkIcon.setVisibility(done? View.VISIBLE : View.INVISIBLE);
        circleIcon.setVisibility(done? View.INVISIBLE : View.VISIBLE);
        circleIcon.setImageResource(R.drawable.circle_good);
    }

    public ImageView getIcoCheck() {
		return checkIcon;
	}

	public ImageView getIcoCircle() {
		return circleIcon;
	}

	@Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Applies to each direct child, both icons and the text.
        for (int i=0; i<getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
