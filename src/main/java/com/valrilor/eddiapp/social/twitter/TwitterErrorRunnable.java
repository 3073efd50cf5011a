/*
 * Handles a failed status update on the UI thread. Any non-null error other than code 187 starts a
 * fresh authorization on a new thread. A null error, or code 187, shows the already-shared message
 * and resets the fragment.
 */
package com.valrilor.eddiapp.social.twitter;

import twitter4j.TwitterException;

class TwitterErrorRunnable implements Runnable {

  final TwitterShareFragment owner;
  private final TwitterException error;

  TwitterErrorRunnable(TwitterShareFragment owner, TwitterException exception) {
    this.owner = owner;
    this.error = exception;
  }

  @Override public void run() {
    if (error != null && error.getErrorCode() != 187) {
      new Thread(new TwitterRetryRunnable(this)).start();
      error.printStackTrace();
    } else {
      owner.getAbstractBaseActivity()
          .showText("You already shared this listing to Twitter!", false, true);
      owner.reset();
    }
  }
}
