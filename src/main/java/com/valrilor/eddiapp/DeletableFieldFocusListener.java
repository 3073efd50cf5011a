package com.valrilor.eddiapp;

import android.os.Handler;
import android.view.View;

/**
 * The delete button shows while the text has focus and hides when it loses it.
 */
class DeletableFieldFocusListener implements View.OnFocusChangeListener {
    final DeletableEditTextField field;
    private final Handler handler;

    DeletableFieldFocusListener(DeletableEditTextField field, Handler handler) {
        this.field = field;
        this.handler = handler;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        handler.post(hasFocus ? field.showRunnable : field.hideRunnable);
    }
}
