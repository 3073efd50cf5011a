package com.valrilor.eddiapp.shoppingcart.creditcard.input;

import android.view.View;

/**
 * Tapping an item's title moves focus to that item's text field.
 */
class FocusOnClickListener implements View.OnClickListener {
    final TextInputAdapter adapter;

    FocusOnClickListener(TextInputAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.textField.editText.requestFocus();
    }
}
