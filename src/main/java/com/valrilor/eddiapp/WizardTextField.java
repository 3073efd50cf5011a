package com.valrilor.eddiapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Wizard text field with a delete button that clears it. A click anywhere on the field focuses the
 * text and shows the keyboard. Reads the same attributes as DeletableEditTextField.
 */
public class WizardTextField extends RelativeLayout {
    public EditText editText;
    private View deleteButton;

    public WizardTextField(Context context) {
        super(context);
        initViews(null);
    }

    public WizardTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public WizardTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.wizardedittext_deletable, this, true);
        editText = (EditText) findViewById(R.id.wizard_edittext);
        deleteButton = findViewById(R.id.btn_wizardtext_delete);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.IndicatedTextView, 0, 0);
            if (a.getString(1) != null) {
                editText.setText(a.getString(1));
            }
            editText.setHint(a.getString(2));
            if (a.hasValue(4)) {
                editText.setInputType(a.getInt(4, 0));
            }
            editText.setImeOptions(a.getInt(5, 0));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, getResources().getDimension(R.dimen.text_size_medium)));
            a.recycle();
        }
        deleteButton.setOnClickListener(new ClearTextClickListener2(this));
        setOnClickListener(new FocusTextClickListener(this));
    }

    public View getBtnDelete() {
        return deleteButton;
    }

    /**
     * Places the text inside the field.
     */
    @Override
    public void setGravity(int gravity) {
        if (editText != null) {
            editText.setGravity(gravity);
        }
    }
}
