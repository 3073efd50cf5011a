package com.valrilor.eddiapp;

import android.view.View;

/**
 * Makes the field's delete button invisible.
 */
class HideClearButtonTask implements Runnable {
    final DeletableEditTextField field;

    HideClearButtonTask(DeletableEditTextField field) {
        this.field = field;
    }

    @Override
    public void run() {
        field.deleteButton.setVisibility(View.INVISIBLE);
        field.deleteWord.setVisibility(View.INVISIBLE);
    }
}
