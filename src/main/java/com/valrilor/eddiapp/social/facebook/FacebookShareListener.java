/*
 * Receives the share dialog's outcome for FacebookShareFragment. Success, cancel and error are
 * treated alike, and each only calls the owner's reset.
 */
package com.valrilor.eddiapp.social.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class FacebookShareListener implements FacebookCallback<Sharer.Result> {

  final FacebookShareFragment owner;

  FacebookShareListener(FacebookShareFragment owner) {
    this.owner = owner;
  }

  @Override public void onSuccess(Sharer.Result result) {
    onShareResult(result);
  }

  public void onShareResult(Sharer.Result result) {
    owner.reset();
  }

  @Override public void onCancel() {
    owner.reset();
  }

  @Override public void onError(FacebookException error) {
    owner.reset();
  }
}
