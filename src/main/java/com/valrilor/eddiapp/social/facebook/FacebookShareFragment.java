/*
 * Shares a post's link and image through the Facebook share dialog, logging in for publish
 * permission when needed. onCreate sets up one callback manager that routes login results to
 * FacebookLoginListener and share results to FacebookShareListener. onActivityResult must forward
 * to that manager for either listener to fire. attachPost builds the link content, and
 * shareOrLogin then decides between showing the dialog and starting a login.
 */
package com.valrilor.eddiapp.social.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.social.ShareOptionFragment;
import com.valrilor.eddiapp.social.SocialPost;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

public class FacebookShareFragment extends ShareOptionFragment {

  /**
   * The manager is static, so each onCreate replaces the one used by every instance. It only
   * receives results through onActivityResult below.
   */
  public static CallbackManager callbackManager;
  ShareDialog shareDialog;
  ShareLinkContent shareContent;

  private FacebookCallback<Sharer.Result> shareCallback;
  private LoginManager loginManager;

  public FacebookShareFragment() {
    super();
    shareCallback = new FacebookShareListener(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The SDK is initialised first because the dialog and login manager created next depend on it.
    FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
    callbackManager = CallbackManager.Factory.create();
    shareDialog = new ShareDialog(getActivity());
    loginManager = LoginManager.getInstance();
    loginManager.setLoginBehavior(LoginBehavior.SUPPRESS_SSO);
    loginManager.registerCallback(callbackManager, new FacebookLoginListener(this));
    shareDialog.registerCallback(callbackManager, shareCallback);
  }

  public boolean hasPublishPermission() {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    // With no current token this returns false rather than failing.
    return accessToken != null && accessToken.getPermissions().contains("publish_actions");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override protected void attachPost(SocialPost post) {
    super.attachPost(post);
    SocialPost listing = getSocialPost();
    // The content is built before shareOrLogin so that the login listener can show it once a login
    // succeeds. The link comes from the passed post and the image from getSocialPost().
    shareContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(post.getURL()))
        .setImageUrl(Uri.parse(listing.getImageURL()))
        .build();
    shareOrLogin(AccessToken.getCurrentAccessToken() == null);
  }

  @Override protected int getIconRes() {
    return R.drawable.btn_social_facebook;
  }

  /**
   * With noToken true, the dialog is shown directly. With a token, the dialog is shown only if the
   * token has publish_actions; otherwise a publish login starts and FacebookLoginListener shows
   * the dialog on success. Reset runs here only on the paths that show the dialog immediately.
   */
  private void shareOrLogin(boolean noToken) {
    if (!noToken) {
      if (AccessToken.getCurrentAccessToken() != null && hasPublishPermission()) {
        shareDialog.show(shareContent);
        reset();
      } else {
        LoginManager.getInstance()
            .logInWithPublishPermissions(getActivity(), Arrays.asList("publish_actions"));
      }
    } else {
      shareDialog.show(shareContent);
      reset();
    }
  }
}
