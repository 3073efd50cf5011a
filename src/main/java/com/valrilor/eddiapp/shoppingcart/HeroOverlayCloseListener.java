/*
 * Hides HeroActivity's hero_overlay view when its close button is clicked. GONE also frees the
 * overlay's layout space, unlike INVISIBLE.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.view.View;

import com.valrilor.eddiapp.R;

class HeroOverlayCloseListener implements View.OnClickListener {
    final HeroActivity activity;

    HeroOverlayCloseListener(HeroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.findViewById(R.id.hero_overlay).setVisibility(View.GONE);
    }
}
