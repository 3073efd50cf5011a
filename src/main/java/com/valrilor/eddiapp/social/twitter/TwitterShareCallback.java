/*
 * Receives the post image for a Twitter share. The upload runs on a new thread because postStatus
 * makes network calls, while an image failure only resets the fragment.
 */
package com.valrilor.eddiapp.social.twitter;

import com.valrilor.eddiapp.social.ImageReadyListener;

import java.io.File;

class TwitterShareCallback implements ImageReadyListener {

  final TwitterShareFragment owner;

  TwitterShareCallback(TwitterShareFragment fragment) {
    owner = fragment;
  }

  @Override public void onImageReady(File file) {
    new Thread(new TwitterUploadRunnable(this, file)).start();
  }

  @Override public void onImageFailed() {
    owner.reset();
  }

}
