package com.valrilor.eddiapp.social.instagram;

import android.content.Intent;
import android.net.Uri;

import com.valrilor.eddiapp.rollup.RollupStateListener;

/**
 * Answers the missing-Instagram rollup: "Download" opens Instagram's Play Store page, "Skip
 * Instagram" does nothing.
 */
class InstagramShareInstall implements RollupStateListener {

  final InstagramShareFragment owner;

  InstagramShareInstall(InstagramShareFragment owner) {
    this.owner = owner;
  }

  @Override public void onShown() {
    owner.startActivity(
        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android")));
  }

  @Override public void onHidden() {
  }
}
