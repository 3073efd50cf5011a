package com.valrilor.eddiapp;

import android.view.View;

/**
 * Makes the field's delete button visible.
 */
class ShowClearButtonTask implements Runnable {
    final DeletableEditTextField field;

    ShowClearButtonTask(DeletableEditTextField field) {
        this.field = field;
    }

    @Override
    public void run() {
        field.deleteButton.setVisibility(View.VISIBLE);
        field.deleteWord.setVisibility(View.VISIBLE);
    }
}
