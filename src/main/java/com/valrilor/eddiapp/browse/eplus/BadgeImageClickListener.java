/*
 * Click listener on a badge image in the tablet lists. It asks EPlusActivity to scroll the detail
 * fragment and show that badge in it.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.view.View;

import com.valrilor.eddiapp.net.dto.Badge;

class BadgeImageClickListener implements View.OnClickListener {
    final BadgeStoreAdapter adapter;
	private final Badge badge;

    BadgeImageClickListener(BadgeStoreAdapter adapter, Badge badge) {
        this.adapter = adapter;
		this.badge = badge;
    }

    @Override
    public void onClick(View v) {
        EPlusActivity.displayBadge(this.adapter.activity, badge);
    }
}
