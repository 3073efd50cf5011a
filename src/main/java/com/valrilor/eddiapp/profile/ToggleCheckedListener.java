/*
 * Passes each checked-state change of a toggle button to the onToggled listener of the
 * SettingToggle bound to that row.
 */
package com.valrilor.eddiapp.profile;

import android.widget.CompoundButton;

import com.valrilor.eddiapp.net.dto.SettingToggle;

class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleListAdapter adapter;
    private final SettingToggle item;

    ToggleCheckedListener(ToggleListAdapter toggleListAdapter, SettingToggle settingtoggle) {
        adapter = toggleListAdapter;
        item = settingtoggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // This also runs when ToggleRowClickListener flips the button, since setChecked fires this
        // listener.
        item.getListener()
            .onToggled(flag);
    }
}
