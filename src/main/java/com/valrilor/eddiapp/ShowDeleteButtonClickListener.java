package com.valrilor.eddiapp;

import android.view.View;

/**
 * A click on the text shows the delete button.
 */
class ShowDeleteButtonClickListener implements View.OnClickListener {
    final DeletableEditTextField field;

    ShowDeleteButtonClickListener(DeletableEditTextField field) {
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        field.showRunnable.run();
    }
}
