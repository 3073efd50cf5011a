/*
 * Opens the authorization URL from the UI thread. FLAG_ACTIVITY_NO_HISTORY keeps the opened
 * activity off the back stack once the user leaves it.
 */
package com.valrilor.eddiapp.social.twitter;

import android.content.Intent;
import android.net.Uri;

class TwitterOpenUrlRunnable implements Runnable {

  final TwitterShareFragment owner;
  private final String url;

  TwitterOpenUrlRunnable(TwitterShareFragment fragment, String url) {
    owner = fragment;
    this.url = url;
  }

  @Override public void run() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    owner.startActivity(intent);
  }
}
