/*
 * Runs requestAuthorization on whatever thread executes it. The fragment starts it on a new thread
 * because that method makes a network call.
 */
package com.valrilor.eddiapp.social.twitter;

class TwitterAuthRunnable implements Runnable {

  final TwitterShareFragment owner;

  TwitterAuthRunnable(TwitterShareFragment owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.requestAuthorization();
  }
}
