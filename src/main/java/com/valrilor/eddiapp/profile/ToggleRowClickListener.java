/*
 * Makes a tap anywhere on a settings row flip its toggle button; setChecked then fires the row's
 * ToggleCheckedListener.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;
import android.widget.ToggleButton;

class ToggleRowClickListener implements View.OnClickListener {
    final ToggleListAdapter adapter;
    private final ToggleButton toggle;

    ToggleRowClickListener(ToggleListAdapter toggleListAdapter, ToggleButton togglebutton) {
        adapter = toggleListAdapter;
        toggle = togglebutton;
    }

    @Override
    public void onClick(View view) {
        toggle.setChecked(!toggle.isChecked());
    }
}
