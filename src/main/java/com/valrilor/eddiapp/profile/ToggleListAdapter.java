/*
 * Shows SettingToggle items for NotificationSettingsFragment as rows with a name and a toggle
 * button. Each row is wired so that tapping either the row or the button reports the new state to
 * the item.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.SettingToggle;

class ToggleListAdapter extends ArrayAdapter<SettingToggle> {
    final NotificationSettingsFragment owner;

    public ToggleListAdapter(NotificationSettingsFragment notificationSettingsFragment) {
        // Resource id 0 is never inflated, because getView supplies its own layout.
        super(notificationSettingsFragment.getActivity(), 0);
        owner = notificationSettingsFragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = view;
        if (view1 == null) {
            view1 = View.inflate(owner.getActivity(), R.layout.inflatable_toggle_item, null);
        }
        SettingToggle settingtoggle = (SettingToggle) getItem(i);
        // A row whose tag already equals this item keeps its listeners and checked state.
        if (!settingtoggle.equals(view1.getTag())) {
            view1.setTag(settingtoggle);
            ((TextView) view1.findViewById(R.id.tv_name)).setText(settingtoggle.getName());
            ToggleButton togglebutton = (ToggleButton) view1.findViewById(R.id.tb_toggle);
            // The listener is removed before setChecked, so showing the stored state does not call
            // onToggled. The new listener is attached only afterwards.
            togglebutton.setOnCheckedChangeListener(null);
            togglebutton.setChecked(settingtoggle.isEnabled());
            view1.setOnClickListener(new ToggleRowClickListener(this, togglebutton));
            togglebutton.setOnCheckedChangeListener(new ToggleCheckedListener(this, settingtoggle));
        }
        return view1;
    }

}
