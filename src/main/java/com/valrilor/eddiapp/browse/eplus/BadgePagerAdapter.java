/*
 * Binds Badge items into the pages of the phone pager. Each page shows the badge image and a buy
 * toggle that both reflects and changes the badge's selection.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.views.pager.adapter.BindingArrayAdapter;

class BadgePagerAdapter extends BindingArrayAdapter {
    final BadgesFragment owner;

    public BadgePagerAdapter(BadgesFragment owner, Context context) {
        super(context, R.layout.inflatable_eplus_badge);
        this.owner = owner;
    }

    @Override
    public void bindView(Object item, View view) {
        Badge badge = (Badge) item;
        ((ImageView) view.findViewById(R.id.eplus_badge_iv)).setImageResource(badge.getImageResource());
        // A purchased badge gets a disabled toggle so it can't be put in the cart again. Next the
        // listener is cleared, so that restoring the saved checked state on a reused page doesn't
        // fire the previous badge's listener. Only then is a listener for this badge attached.
        view.findViewById(R.id.eplus_badge_buy).setEnabled(!badge.isPurchased());
        ((ToggleButton) view.findViewById(R.id.eplus_badge_buy)).setOnCheckedChangeListener(null);
        ((ToggleButton) view.findViewById(R.id.eplus_badge_buy)).setChecked(badge.isSelected());
        ((ToggleButton) view.findViewById(R.id.eplus_badge_buy)).setOnCheckedChangeListener(
                new BadgeCheckedChangeListener(this, badge)
        );
    }
}
