package com.valrilor.eddiapp;

import android.view.View;

/**
 * A click on the field around the text focuses the text, which shows the delete button.
 */
class RevealClearButtonClickListener implements View.OnClickListener {
    final DeletableEditTextField field;

    RevealClearButtonClickListener(DeletableEditTextField field) {
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        field.editText.requestFocus();
        field.showRunnable.run();
    }
}
