/*
 * Shares a post through any app that accepts a send intent. attachPost builds a subject and a text
 * from the post's name and URL, opens a chooser, and resets the option at once. The view and
 * resume overrides only defer to the base class.
 */
package com.valrilor.eddiapp.social.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.social.ShareOptionFragment;
import com.valrilor.eddiapp.social.SocialPost;

public class EmailShareFragment extends ShareOptionFragment {

  private static final String TAG = EmailShareFragment.class.getSimpleName();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override protected void attachPost(SocialPost post) {
    super.attachPost(post);
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("plain/text");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this listing on eddi!");
    shareIntent.putExtra(Intent.EXTRA_TEXT,
        "Whaaaaaaaaaat? Check it out '" + post.getName() + "' at " + post.getURL());
    // createChooser shows the app picker every time. startActivity returns at once, so the reset
    // below runs without waiting for the message to be sent.
    startActivity(Intent.createChooser(shareIntent, "Choose eMail Client"));

    reset();
  }

  @Override protected int getIconRes() {
    return R.drawable.btn_social_email;
  }
}
