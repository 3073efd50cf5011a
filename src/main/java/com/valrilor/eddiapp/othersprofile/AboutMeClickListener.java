/*
 * Forwards every click to the owning activity's toggleAboutMe, which holds all About Me display
 * logic and ignores taps made before the profile has loaded.
 */
package com.valrilor.eddiapp.othersprofile;

import android.view.View;

class AboutMeClickListener implements View.OnClickListener {
    final OthersProfileActivity activity;

    AboutMeClickListener(OthersProfileActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.toggleAboutMe();
		}
	}
