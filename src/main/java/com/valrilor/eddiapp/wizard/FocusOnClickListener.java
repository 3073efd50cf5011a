/*
 * Clicking a field's indicator view moves input focus to that entry's own edit field.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class FocusOnClickListener implements View.OnClickListener {
    final FieldEntry entry;

    FocusOnClickListener(FieldEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        entry.editText.requestFocus();
    }
}
