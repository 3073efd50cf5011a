/*
 * Reports a completed status update on the UI thread. With a non-null status it shows the shared
 * message and resets the fragment; with null it does nothing.
 */
package com.valrilor.eddiapp.social.twitter;

import twitter4j.Status;

class TwitterPostedRunnable implements Runnable {

  final TwitterShareFragment owner;
  private final Status status;

  TwitterPostedRunnable(TwitterShareFragment owner, Status response) {
    this.owner = owner;
    this.status = response;
  }

  @Override public void run() {
    if (status != null) {
      owner.getAbstractBaseActivity()
          .showText("Listing was shared to Twitter!", false, true);
      owner.reset();
    }
  }
}
