/*
 * Posts a post's name, URL and image as a tweet through twitter4j, running OAuth through an
 * external view when no token is stored. attachPost either loads the image with the saved tokens,
 * or starts requestAuthorization on a background thread, which opens the authorize URL. The user
 * returns to callbackUrl, where onResume picks up the verifier and fetchAccessToken swaps it for
 * an access token. shareWithTwitter then loads the image, and postStatus uploads it on another
 * thread. Network steps run on worker threads, UI steps come back through runOnUi, and the "main"
 * preferences carry the tokens between them.
 */
package com.valrilor.eddiapp.social.twitter;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.social.ShareListingFragment;
import com.valrilor.eddiapp.social.ShareOptionFragment;
import com.valrilor.eddiapp.social.SocialPost;
import com.valrilor.eddiapp.views.SpinnerParams;

import java.io.File;

import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterShareFragment extends ShareOptionFragment {

  /**
   * These keys are shared by both phases. During authorization the secret key holds the request
   * token's secret; afterwards both keys hold the access pair.
   */
  static final String OAUTH_TOKEN_KEY = "oauth_token";
  static final String OAUTH_TOKEN_SECRET_KEY = "oauth_token_secret";
  private static final String TAG14 = TwitterShareFragment.class.getSimpleName();
  private String callbackUrl;

  /**
   * Runs on a worker thread. It rebuilds a client from the stored access pair on each call, tweets
   * the share expression, and posts the outcome back to the UI thread. Only TwitterException is
   * caught.
   */
  void postStatus(File file) {
    SocialPost listing = getSocialPost();
    try {
      SharedPreferences prefs = getAbstractBaseActivity().getSharedPreferences("main", 0);
      ConfigurationBuilder builder = new ConfigurationBuilder();
      builder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
      builder.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
      // Access Token
      String access_token = prefs.getString(OAUTH_TOKEN_KEY, null);
      // Access Token Secret
      String access_token_secret = prefs.getString(OAUTH_TOKEN_SECRET_KEY, null);
      AccessToken accessToken = new AccessToken(access_token, access_token_secret);
      Twitter twitter = new TwitterFactory(builder.build()).getInstance(accessToken);

      // Update status
      String text = String.format(getString(R.string.generic_share_expression), listing.getName(),
          listing.getURL());
      StatusUpdate update = new StatusUpdate(text);
      // media(file) attaches the image to the same update, so the text and the picture go out as
      // one tweet.
      update.media(file);
      Status response = twitter.updateStatus(update);
      runOnUi(new TwitterPostedRunnable(this, response));
    } catch (TwitterException exception) {
      runOnUi(new TwitterErrorRunnable(this, exception));
    }
  }

  /**
   * Exchanges the callback's request token, with the secret stored by requestAuthorization, and
   * the verifier for an access token, stores it under the two pref keys, then restarts the share
   * on the UI thread. On any exception the failed authorization is shown and the option reset.
   */
  void fetchAccessToken(String requestToken, String oauthVerifier) {
    try {
      SharedPreferences prefs = getAbstractBaseActivity().getSharedPreferences("main", 0);
      // This client uses the default configuration, so the consumer pair is set on it explicitly.
      Twitter twitter = new TwitterFactory().getInstance();
      twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY",
          "YOUR_TWITTER_CONSUMER_SECRET");

      // The access pair written below overwrites the request secret stored under the same key.
      AccessToken accessToken = twitter.getOAuthAccessToken(
          new RequestToken(requestToken, prefs.getString(OAUTH_TOKEN_SECRET_KEY, null)), oauthVerifier);
      twitter.setOAuthAccessToken(accessToken);

      SharedPreferences.Editor edit = prefs.edit();
      edit.putString(OAUTH_TOKEN_KEY, accessToken.getToken());
      edit.putString(OAUTH_TOKEN_SECRET_KEY, accessToken.getTokenSecret());
      edit.commit();
      runOnUi(new TwitterSubmitRunnable(this));
    } catch (Exception e) {
      Log.e(TAG14, "" + e);
      runOnUi(new Runnable() {
        @Override public void run() {
          reportFailedAuthorization();
        }
      });
    }
  }

  /**
   * Both keys must be present. A lone secret, as left between requestAuthorization and
   * fetchAccessToken, counts as no token and restarts authorization.
   */
  private void loadSavedTokenOrAuthorize() {
    SharedPreferences prefs = getAbstractBaseActivity().getSharedPreferences("main", 0);
    String token = prefs.getString(OAUTH_TOKEN_KEY, null);
    String secret = prefs.getString(OAUTH_TOKEN_SECRET_KEY, null);
    if (token != null && secret != null) {
      shareWithTwitter();
    } else {
      new Thread(new TwitterAuthRunnable(this)).start();
    }
  }

  /**
   * Called from attachPost and from TwitterSubmitRunnable. With no post, it returns without
   * loading or resetting.
   */
  final void shareWithTwitter() {
    SocialPost listing = getSocialPost();
    if (listing != null) {
      listing.loadImage(getAbstractBaseActivity(), new TwitterShareCallback(this));
    }
  }

  /**
   * Must run off the main thread. Clears stored tokens first, so a retry after a failed post
   * cannot reuse them. The request token's secret is kept for fetchAccessToken, and the authorize
   * URL is then opened on the UI thread. The endpoints are twitter4j's configured OAuth URLs.
   */
  final void requestAuthorization() {
    try {
      SharedPreferences prefs = getAbstractBaseActivity().getSharedPreferences("main", 0);
      SharedPreferences.Editor edit = prefs.edit();
      edit.remove(OAUTH_TOKEN_KEY);
      edit.remove(OAUTH_TOKEN_SECRET_KEY);
      edit.commit();
      DefaultOAuthConsumer consumer = new DefaultOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY",
          "YOUR_TWITTER_CONSUMER_SECRET");
      Configuration conf = new ConfigurationBuilder().build();
      String authorizeUrl = new DefaultOAuthProvider(conf.getOAuthRequestTokenURL(),
          conf.getOAuthAccessTokenURL(),
          conf.getOAuthAuthorizationURL()).retrieveRequestToken(consumer, callbackUrl);
      edit.putString(OAUTH_TOKEN_SECRET_KEY, consumer.getTokenSecret());
      edit.commit();

      runOnUi(new TwitterOpenUrlRunnable(this, authorizeUrl));
    } catch (Exception e) {
      Log.e(TAG14, "" + e);
      reset();
    }
  }

  private void reportFailedAuthorization() {
    getAbstractBaseActivity().showText("Failed to get authorization from Twitter", false, true);
    reset();
  }

  @Override protected void attachPost(SocialPost listing) {
    super.attachPost(listing);
    loadSavedTokenOrAuthorize();
  }

  @Override protected int getIconRes() {
    return R.drawable.btn_social_twitter;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    callbackUrl = getString(R.string.eddi_twitter_scheme) + "://" + getActivity().getClass().getName();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
    // The callback arrives as the data of the activity's current intent, so each resume checks
    // that data against callbackUrl.
    if (getActivity().getIntent() != null && getActivity().getIntent().getData() != null) {
      Uri uri = getActivity().getIntent().getData();
      if (uri != null && uri.toString().startsWith(callbackUrl)) {
        // Handled once: the address would otherwise stay in the intent for every later resume.
        getActivity().getIntent().setData(null);
        String verifier = uri.getQueryParameter("oauth_verifier");
        String requestToken = uri.getQueryParameter("oauth_token");
        // Both query parameters are required; if either is missing, the failure is reported at
        // once with no network call.
        if (verifier != null && requestToken != null) {
          // The spinner rollup is shown only when isPostReady() holds, covering the token exchange
          // that runs next on a worker thread.
          if (isPostReady()) AbstractBaseActivity.getCurrentActivity().showCustomRollup((SpinnerParams) null);
          new Thread(new TwitterTokenRunnable(this, requestToken, verifier)).start();
        } else {
          reportFailedAuthorization();
        }
      }
    } else if (ShareListingFragment.shareRequested && isPostReady()) {
      reset();
    }
  }
}
