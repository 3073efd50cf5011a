/*
 * Reacts to the phone pager settling on a page by scrolling the detail fragment and showing that
 * page's badge.
 */
package com.valrilor.eddiapp.browse.eplus;

import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.views.pager.adapter.ItemSelectedListener;

import java.util.List;

class BadgePagerListener implements ItemSelectedListener {
    final EPlusActivity activity;
    private final List badges;

    BadgePagerListener(EPlusActivity activity, List badges) {
        this.activity = activity;
        this.badges = badges;
    }

    @Override
    public void onItemSelected(int position) {
        // Position is checked against the pager adapter's count, not the stored list; e.g. with 4
        // badges only positions 0 to 3 pass. A null list or any other index does nothing.
        if(badges != null && position >= 0 && position < activity.badgesFragment.getItemCount()) {
            Badge badge = activity.badgesFragment.getBadge(position);
            activity.badgeFragment.scrollToImageBottom();
            activity.badgeFragment.setBadge(badge);
        }
    }
}
