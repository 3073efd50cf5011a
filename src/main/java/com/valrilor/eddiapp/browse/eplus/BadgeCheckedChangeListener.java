/*
 * Toggle listener for the phone badge pager. It stores the new checked state on its badge, then
 * has the owning EPlusActivity recount how many badges are in the cart.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.widget.CompoundButton;

import com.valrilor.eddiapp.net.dto.Badge;

class BadgeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BadgePagerAdapter adapter;
    private final Badge badge;

    BadgeCheckedChangeListener(BadgePagerAdapter adapter, Badge badge) {
        this.adapter = adapter;
        this.badge = badge;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        badge.setSelected(isChecked);
        ((EPlusActivity) adapter.owner.getAbstractBaseActivity()).inflateBaseLayout();
    }
}
