/*
 * ArrayAdapter for the tablet store and cart lists. Each row shows a badge image and a buy toggle.
 * Clicking the image shows the badge in the detail fragment, and toggling moves the badge between
 * the lists.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Badge;

class BadgeStoreAdapter extends ArrayAdapter<Badge> {
    final EPlusActivity activity;

    public BadgeStoreAdapter(EPlusActivity activity, Context context) {
        super(context, R.layout.inflatable_eplus_badge);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the image, click listener, enabled state, checked state and toggle
        // listener below are all reset for the current badge on every call.
        if(convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.inflatable_eplus_badge, parent, false);
        }

        Badge badge = getItem(position);
        ((ImageView)convertView.findViewById(R.id.eplus_badge_iv)).setImageResource(badge.getImageResource());
        ((ImageView)convertView.findViewById(R.id.eplus_badge_iv)).setOnClickListener(new BadgeImageClickListener(this, badge));
        // Purchased badges get a disabled toggle. setChecked runs before the new listener is
        // attached, so a listener still left on a recycled row sees this change.
        // BadgeBuyCheckListener detaches itself after its first change, which limits that.
        convertView.findViewById(R.id.eplus_badge_buy).setEnabled(!badge.isPurchased());
        ((ToggleButton)convertView.findViewById(R.id.eplus_badge_buy)).setChecked(badge.isSelected());
        ((ToggleButton)convertView.findViewById(R.id.eplus_badge_buy)).setOnCheckedChangeListener(new BadgeBuyCheckListener(this, badge));

        return convertView;
    }
}
