/*
 * Shares a post's image to the Instagram app. shareToInstagram checks that the app is installed,
 * offering a download dialog if it is not, and then loads the post image. InstagramShareCallback
 * and InstagramCopyUrlCallback carry the file back to shareImage, optionally copying the share
 * text to the clipboard first.
 */
package com.valrilor.eddiapp.social.instagram;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.social.ShareOptionFragment;
import com.valrilor.eddiapp.social.SocialPost;

public class InstagramShareFragment extends ShareOptionFragment {

  /**
   * The reset runs before launching, so it happens even if startActivity throws. setPackage
   * targets the Instagram app, so no chooser appears; if that package cannot take the intent, an
   * ActivityNotFoundException is thrown.
   */
  void shareImage(String path) {
    reset();
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("image/*");
    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
    shareIntent.setPackage("com.instagram.android");
    getAbstractBaseActivity().startActivity(shareIntent);
  }

  void copyToClipboard(String label, String data) {
    ClipboardManager clipboard =
        (ClipboardManager) getAbstractBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(label, data);
    clipboard.setPrimaryClip(clip);
  }

  @Override protected void attachPost(SocialPost post) {
    super.attachPost(post);
    shareToInstagram();
  }

  @Override protected int getIconRes() {
    return R.drawable.btn_social_instagram;
  }

  public void shareToInstagram() {
    boolean installed;
    try {
      // Flags 0 are used because only the package's existence matters here; NameNotFoundException
      // means it is absent.
      getAbstractBaseActivity().getPackageManager()
          .getApplicationInfo("com.instagram.android", 0);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }

    if (!installed) {
      ChoiceRollup rollup = new ChoiceRollup(
          "Instagram is not installed. Would you like to go to the Play Store and download it now? After downloading, please login to Instagram then come back to the eddi app to share.",
          "Skip Instagram", "Download", new InstagramShareInstall(this));
      getAbstractBaseActivity().showDialog(rollup, false, true);
      // The option is reset right after the dialog is queued, so the share ends here whichever
      // button is pressed; InstagramShareInstall handles the choice.
      reset();
      return;
    }

    SocialPost listing = getSocialPost();
    if (listing == null) {
      reset();
      return;
    }

    listing.loadImage(getAbstractBaseActivity(), new InstagramShareCallback(this, listing));
  }
}
