/*
 * An edit field with fixed colour, size and a boxed background. When the filled attribute is true,
 * a text watcher keeps swapping the background: the profile box while the text is blank, the empty
 * box once it has text. setBackground is overridden to save the padding before a new drawable is
 * applied and restore it after, since a nine-patch background can replace a view's padding.
 */
package com.valrilor.eddiapp;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valrilor.eddiapp.views.FontEditText;

public class OutlinedEditText extends FontEditText {
    // Used to save the old padding settings during background changes
    int savedPaddingBottom;
    int savedPaddingTop;
    int savedPaddingRight;
    int savedPaddingLeft;
    /**
     * Tracks which drawable is shown, so updateBackground swaps only on a change; false matches
     * the empty box set in initAttributes.
     */
    boolean isFilledBackground = false;

    public OutlinedEditText(Context context) {
        super(context);
        initAttributes(null);
    }
    
    public OutlinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }
    
    public OutlinedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
    
    /**
     * Example: typing "a" into a blank field with isFilledBackground true gives non-blank text, so
     * it switches to the empty box and clears the flag.
     */
    final void updateBackground() {
        // Set the background depending on whether there is text
        if (hasNonBlankText()) { // text entered: empty box background
            if (isFilledBackground) {
                setBackgroundResource(R.drawable.bg_profile_emptybox_nine);
                isFilledBackground = false;
            }
        } else { // no text: profile box background
            if (!isFilledBackground) {
                setBackgroundResource(R.drawable.bg_profile_profilebox_nine);
                isFilledBackground = true;
            }
        }
    }
    
    private void initAttributes(AttributeSet attrs) {
        Resources res = getResources();
        boolean filledBg = false;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.OutlinedEditText, 0, 0);
            // Index 0 of the OutlinedEditText attributes, false when it is absent.
            filledBg = a.getBoolean(0, false);
            a.recycle();
         }
        
        // Every field starts with the empty box; only filled ones may switch at once to the
        // profile box below.
        setBackgroundResource(R.drawable.bg_profile_emptybox_nine);
        setTextColor(res.getColor(R.color.eddi_darker_gray));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_medium));
        
        if (filledBg) {
            // Without the attribute there is no watcher, so the background never changes with the
            // text.
            addTextChangedListener(new OutlinedTextWatcher(this));
            updateBackground();
        }
    }
    
    private void savePadding() {
        savedPaddingBottom = this.getPaddingBottom();
        savedPaddingTop = this.getPaddingTop();
        savedPaddingRight = this.getPaddingRight();
        savedPaddingLeft = this.getPaddingLeft();
    }
    
    private void restorePadding() {
        setPadding(savedPaddingLeft, savedPaddingTop, savedPaddingRight, savedPaddingBottom);
    }
    
    private boolean hasNonBlankText() {
        String text = "";
        if (this.getText() != null) {
            text = this.getText().toString();
        }
        // Only spaces are stripped: "  " counts as blank, but tabs or newlines count as text.
        return text != null && text.replace(" ", "").length() >= 1;
    }
    
    @Override
    public void setBackground(Drawable background) {
        // save the padding so you don't have to re-set this
        savePadding();

        super.setBackground(background);
        
        // restore the padding to it's old settings
        restorePadding();
    }
}
