/*
 * Runs postStatus with the loaded image off the UI thread, reaching the fragment through the image
 * callback's owner.
 */
package com.valrilor.eddiapp.social.twitter;

import java.io.File;

class TwitterUploadRunnable implements Runnable {

  final TwitterShareCallback owner;
  private final File file;

  TwitterUploadRunnable(TwitterShareCallback owner, File file) {
    this.owner = owner;
    this.file = file;
  }

  @Override public void run() {
    owner.owner.postStatus(file);
  }
}
