/*
 * Carries the callback's request token and verifier onto a worker thread, where fetchAccessToken
 * exchanges them over the network.
 */
package com.valrilor.eddiapp.social.twitter;

class TwitterTokenRunnable implements Runnable {

  final TwitterShareFragment owner;
  private final String token;
  private final String verifier;

  TwitterTokenRunnable(TwitterShareFragment owner, String token, String verifier) {
    this.owner = owner;
    this.token = token;
    this.verifier = verifier;
  }

  @Override public void run() {
    owner.fetchAccessToken(token, verifier);
  }
}
