/*
 * A horizontal layout that inflates an EditText with a delete button and a delete-word view, then
 * wires them together through listener objects. The delete button starts invisible; the click,
 * focus and text-change listeners each get this view, and the focus listener also gets a
 * main-thread Handler. Initial text, size, input type and IME options come from XML attributes
 * when they are given.
 */
package com.valrilor.eddiapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DeletableEditTextField extends LinearLayout {
    ButtonImageView deleteButton;
    View deleteWord;
    public EditText editText;
    /**
     * Made once per field and reachable by the listeners, which all receive this view.
     */
    Runnable showRunnable = new ShowClearButtonTask(this);
    Runnable hideRunnable = new HideClearButtonTask(this);

    public DeletableEditTextField(Context context) {
        super(context);
        initViews(null);
    }

    public DeletableEditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public DeletableEditTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.edittext_deletable, this, true);
        deleteButton = (ButtonImageView) findViewById(R.id.btn_delete);
        deleteWord = findViewById(R.id.btn_delete_word);
        editText = (EditText) findViewById(R.id.edittext);
        
        // INVISIBLE rather than GONE keeps its space, so the text does not shift when it appears.
        deleteButton.setVisibility(View.INVISIBLE); // nothing to delete right now

        // Built on the main looper so anything the focus listener posts runs on the UI thread.
        final Handler h = new Handler(Looper.getMainLooper());
        if (attrs != null) { // custom text
            // Uses the IndicatedTextView attribute set: index 1 gives the text, 0 the size, 4 the
            // input type and 5 the IME options.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.IndicatedTextView, 0, 0);
            String customText = a.getString(1); // TODO: ugly and hardcoded, fix this
            if(customText == null) {
            	// An absent attribute reads as null, so an empty string is used.
            	customText = "";
            }
            editText.setText(customText);
            customText = a.getString(2);
            editText.setImeOptions(a.getInt(5, 0));
            editText.setInputType(a.getInt(4, 0));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; the default is text_size_medium.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, getResources().getDimension(R.dimen.text_size_medium)));
            // The TypedArray must be recycled after reading.
            a.recycle();
        }

        deleteButton.setOnClickListener(new ClearTextClickListener(this));
        
        setOnClickListener(new RevealClearButtonClickListener(this)); // this allows us to click (almost) anywhere on the view to show the clear button
        
        editText.setOnClickListener(new ShowDeleteButtonClickListener(this));
        editText.setOnFocusChangeListener(new DeletableFieldFocusListener(this,h));
        editText.addTextChangedListener(new TextChangedWatcher(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Applies to each direct child of the layout as well as to the layout itself.
        for (int i=0; i<getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
