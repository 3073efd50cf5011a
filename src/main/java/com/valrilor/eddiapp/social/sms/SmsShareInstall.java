package com.valrilor.eddiapp.social.sms;

import android.content.Intent;
import android.net.Uri;

import com.valrilor.eddiapp.rollup.RollupStateListener;

/**
 * Answers the missing-SMS-app rollup: "Download" opens the Play Store's SMS apps, "Skip Download"
 * does nothing.
 */
class SmsShareInstall implements RollupStateListener {

  final SmsShareFragment owner;

  SmsShareInstall(SmsShareFragment owner) {
    this.owner = owner;
  }

  @Override public void onShown() {
    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=sms")));
  }

  @Override public void onHidden() {
  }
}
