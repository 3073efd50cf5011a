/*
 * Restarts the share on the UI thread once fetchAccessToken has stored the access tokens.
 */
package com.valrilor.eddiapp.social.twitter;

class TwitterSubmitRunnable implements Runnable {

  final TwitterShareFragment owner;

  TwitterSubmitRunnable(TwitterShareFragment owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.shareWithTwitter();
  }
}
