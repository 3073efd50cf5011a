/*
 * Answers the rollup's shown and hidden events for an edit profile fragment inside the settings
 * activity. Either event clears the activity's unsaved warning flag afterwards.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;

import com.valrilor.eddiapp.rollup.RollupStateListener;

class SettingsCallbacks implements RollupStateListener {

    final SettingsMainActivity activity;
    private final Fragment fragment;

    SettingsCallbacks(SettingsMainActivity settingsMain, Fragment fragment) {
        this.activity = settingsMain;
        this.fragment = fragment;
    }

    /**
     * The stored fragment must be an EditProfileFragment, or the cast in either callback throws.
     */
    @Override
    public void onShown() {
        ((EditProfileFragment) this.fragment).saveAndFinish();
        this.activity.unsavedWarningShown = false;
    }

    @Override
    public void onHidden() {
        ((EditProfileFragment) this.fragment).resetPictureState();
        this.activity.onBackPressed();
        this.activity.unsavedWarningShown = false;
    }
}
