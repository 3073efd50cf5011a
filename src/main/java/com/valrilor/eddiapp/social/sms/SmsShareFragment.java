/*
 * Opens the device's messaging app with the post's name and URL prefilled as the message body.
 * When no app handles the intent, a dialog offers a download through SmsShareInstall. In either
 * case the option is reset after the activity is started or the dialog is shown.
 */
package com.valrilor.eddiapp.social.sms;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.social.ShareOptionFragment;
import com.valrilor.eddiapp.social.SocialPost;

public class SmsShareFragment extends ShareOptionFragment {

  private static final String TAG = SmsShareFragment.class.getSimpleName();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override protected void attachPost(SocialPost listing) {
    super.attachPost(listing);
    try {
      Uri uri = Uri.parse("tel:");
      // The later setType clears the tel: data set here, because Intent.setType clears any data.
      // The intent is therefore matched by the messaging MIME type alone, and the body travels in
      // the sms_body extra.
      Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);
      shareIntent.putExtra("sms_body",
          "Whaaaaaaaaaat? Check it out '" + listing.getName() + "' at " + listing.getURL());
      shareIntent.setType("vnd.android-dir/mms-sms");
      startActivity(shareIntent);
    } catch (ActivityNotFoundException exception) {
      ChoiceRollup rollup = new ChoiceRollup(
          "An SMS app is not installed. Would you like to go to the Play Store and download one now? After downloading, come back to the eddi app to share.",
          "Skip Download", "Download", new SmsShareInstall(this));
      getAbstractBaseActivity().showDialog(rollup, false, true);
    }

    reset();
  }

  @Override protected int getIconRes() {
    return R.drawable.btn_social_text;
  }
}
