/*
 * Toggle listener for badge rows in the tablet store and cart lists. It stores the new checked
 * state on its badge and tells the activity, which moves the badge between the two lists.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.widget.CompoundButton;

import com.valrilor.eddiapp.net.dto.Badge;

class BadgeBuyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BadgeStoreAdapter adapter;
	private final Badge badge;

    BadgeBuyCheckListener(BadgeStoreAdapter adapter, Badge badge) {
        this.adapter = adapter;
		this.badge = badge;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        badge.setSelected(isChecked);
        this.adapter.activity.onBadgeSelectionChanged(badge, isChecked);
        // Detaching here means a later setChecked on this recycled row's button fires nothing for
        // this badge. BadgeStoreAdapter.getView calls setChecked before it attaches the row's next
        // listener.
        buttonView.setOnCheckedChangeListener(null);
    }
}
