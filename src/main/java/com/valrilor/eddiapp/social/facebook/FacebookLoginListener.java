/*
 * Handles the outcome of a Facebook login started by the share fragment. On success it shows the
 * pending share dialog only if the new token carries publish permission, and every outcome ends
 * with the owner's reset. It reads the owner's shareDialog and shareContent, so both must be set
 * before a login completes.
 */
package com.valrilor.eddiapp.social.facebook;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginListener implements FacebookCallback<LoginResult> {

  final FacebookShareFragment owner;

  FacebookLoginListener(FacebookShareFragment owner) {
    this.owner = owner;
  }

  @Override public void onSuccess(LoginResult result) {
    onLoginResult(result);
  }

  public void onLoginResult(LoginResult result) {
    if (owner.hasPublishPermission()) {
      owner.shareDialog.show(owner.shareContent);
    }
    owner.reset();
  }

  @Override public void onCancel() {
    owner.reset();
  }

  @Override public void onError(FacebookException exception) {
    Toast.makeText(owner.getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();
    owner.reset();
  }
}
