package com.valrilor.eddiapp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * This TextWatcher automatically adds dollar signs and decimals to the
 * string as it is entered.
 *
 */

public class CurrencyTextWatcher implements TextWatcher {
    private final String TAG = CurrencyTextWatcher.class.getSimpleName();

    private boolean ignoreChanges = false;
    private int lastLength = 0;
    private boolean hasDecimal = true;

    private double lastValue = -1;
    private final EditText editText;
    private static final double LIMIT = 999999999.99;

    public CurrencyTextWatcher(EditText editText) {
        super();
        this.editText = editText;

        // append the dollar sign if the string does not
        //  start with it (prevents problem starting on 0)
        String text = editText.getText().toString();
        // we need to check whether there are decimals so we don't
        //  elide them in the formatValue below
        boolean textHasDecimal = text.indexOf(".") != -1;
        text = formatValue(
            editText.getText().toString(),
            textHasDecimal && TextFormats.parseCurrency(editText.getText().toString()) > 0);
        editText.setText(text);
        editText.requestFocus();
    }

    public static String formatValue(String val, boolean addDot) {
        double v = TextFormats.parseCurrency(val);
        if( v == 0 && !addDot ) {
            return "$";
        } else {
            return TextFormats.formatCurrencyWithDecimals(v, addDot);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        boolean divided = false;
        String text = s.toString();

        double v = TextFormats.parseCurrency(text);


        boolean keydown = (lastValue != v || v == 0);
        if (lastValue == 0 && v >= 1 && v % 10 == 0) {
            divided = true;
            // key down decimal
            v /= 10;
            boolean decimal = text.contains(".");
            text = TextFormats.formatCurrencyWithDecimals(v, decimal);
        }
        if (lastValue <= LIMIT && v > LIMIT) {
            //Keep the last value when it goes over the limit
            v = lastValue;
            boolean decimal = text.contains(".");
            text = TextFormats.formatCurrencyWithDecimals(v, decimal);
        }
        lastValue = v;

        if (divided) {
            ignoreChanges = true;
            this.editText.setText(text);
            ignoreChanges = false;
            this.editText.setSelection(2);
        }

        int curLen = text.length();
        int deltaLen = curLen - lastLength;

        int dotPos = text.indexOf(".");

        // modPos is the position in the string from the right
        //  at which the edit occurred. It is measured from the right
        //  as in this position when changes occur in several spots
        //  to the left the position is hard to keep track of.
        int editPos = this.editText.getSelectionStart();
        int modPos = dotPos != -1 ? dotPos - editPos : 0;

        // detect if someone manually added a dot
        boolean currDecimal = dotPos != -1;
        boolean addedDot = currDecimal && !this.hasDecimal;
        this.hasDecimal = currDecimal;

        if (!this.ignoreChanges
            && (
            // adding chars or
            deltaLen >= 0
                // removing last char or
                || (deltaLen == -1 && !text.contains("$"))
                // this previous clause or'ed with the following clause
                // and'ed with keydown makes it so that hitting a key on
                // a zero value does nothing but clear the value
                || (modPos >= 0 && keydown)
        ) ) {

            String formattedText = CurrencyTextWatcher.formatValue(text, this.hasDecimal);
            int newLen = formattedText.length();
            int newDeltaLen = newLen - lastLength;
            int currModPos = formattedText.indexOf(".");

            // some gymnastics here because currModPos is measured
            //  from the right on text

            // here is the position we need to stick to in the new
            //  text
            int modOff = currModPos != -1
                ? currModPos - modPos : newLen - (curLen - editPos);


            // here is some logic to make sure the $ is not alone
            if( formattedText.equals("$") ) modOff = 1;
            // here were are jumping the dot
            else if (modOff > newLen) modOff = newLen;

            // first logic is for when we're deleting text and the number
            //  text immediately goes away
            if( modOff < 2 && newDeltaLen >= 1 ) {
                if( newLen > 1 ) {
                    // 1 is $ if dot still follows $ then go to 2
                    modOff = addedDot ? 3 : 2;
                } else {
                    modOff = 1;
                }
            } else if( modOff < 1 ){
                // do not allow the cursor to get to the same
                //  position as $ since the changes then happen to $
                modOff = 1;
            }

            this.ignoreChanges = true;
            editText.setText(formattedText);
            editText.setSelection(modOff);
            this.ignoreChanges = false;
        }

        Editable t = this.editText.getText();
        this.lastLength = t.length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!this.ignoreChanges) {
            Log.i(TAG, String.format("beforeTextChanged: start:%d count:%d after:%d", start, count, after));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.ignoreChanges) {
            Log.i(TAG, String.format("onTextChanged: start:%d before:%d count:%d", start, before, count));
        }

    }
}
