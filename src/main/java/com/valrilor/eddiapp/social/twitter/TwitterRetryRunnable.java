/*
 * Restarts authorization off the UI thread, reaching the share fragment through the error
 * runnable's owner field.
 */
package com.valrilor.eddiapp.social.twitter;

class TwitterRetryRunnable implements Runnable {

  final TwitterErrorRunnable owner;

  TwitterRetryRunnable(TwitterErrorRunnable owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.owner.requestAuthorization();
  }
}
