/*
 * Base for the single-field text steps. It keeps the entered text, marks the step satisfied when
 * that text is valid, and hands its views to TextInputAdapter, which fills textField and titleView
 * when the row is first drawn.
 */
package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.app.Activity;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.postlisting.AccordionListAdapter;

public abstract class TextInput extends PaymentMethodInput {
    
    DeletableEditTextField textField;
    TextView titleView;
    
    /**
     * Starts empty, so isValid is false until text is set.
     */
    String text = "";
    
    public TextInput() {
    }
    
    @Override
    public void resetTitle() {
        super.resetTitle();
        // titleView is null until the adapter has drawn the row, so a reset before then has
        // nothing to update.
        if (titleView != null) {
            titleView.setText(getTitle());
        }
    }


    protected abstract String getTitle();
    
    protected void setDtv(DeletableEditTextField view) {
        textField = view;
    }
    
    @Override
    protected AccordionListAdapter createAdapter(Activity activity) {
        return new TextInputAdapter(this, activity);
    }
    
    protected abstract boolean isValidText(String value);
    
    @Override
    public boolean isValid() {
        return text != null && text.length() > 0 && isValidText(text);
    }
    
    public String getText() {
        return text == null ? "" : text;
    }
    
    public void setText(String text) {
        // Null is ignored and leaves both the text and the satisfied state as they were.
        if (text == null) {
            return;
        }
        this.text = text;
        setSatisfied(isValid());
    }
}
