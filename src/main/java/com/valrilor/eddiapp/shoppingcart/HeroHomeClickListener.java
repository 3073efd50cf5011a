/*
 * Makes the hero screen's home button run onBackPressed, so it takes the same path to HomeActivity
 * as back.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.view.View;

class HeroHomeClickListener implements View.OnClickListener {
    final HeroActivity activity;

    HeroHomeClickListener(HeroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
