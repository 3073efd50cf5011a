package com.valrilor.eddiapp;

import android.view.View;

/**
 * Empties the field when its delete button is clicked.
 */
class ClearTextClickListener implements View.OnClickListener {
    final DeletableEditTextField field;

    ClearTextClickListener(DeletableEditTextField field) {
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        field.editText.setText("");
    }
}
