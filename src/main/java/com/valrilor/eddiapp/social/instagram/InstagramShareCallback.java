/*
 * Receives the post image loaded for an Instagram share. A non-null file that exists leads to a
 * choice dialog with the Instagram warning text, and InstagramCopyUrlCallback handles the answer
 * with this file and post. A missing file or a load failure only resets the fragment.
 */
package com.valrilor.eddiapp.social.instagram;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.social.ImageReadyListener;
import com.valrilor.eddiapp.social.SocialPost;

import java.io.File;

class InstagramShareCallback implements ImageReadyListener {

  final InstagramShareFragment owner;
  private final SocialPost post;

  InstagramShareCallback(InstagramShareFragment parent, SocialPost post) {
    this.owner = parent;
    this.post = post;
  }

  @Override public void onImageReady(File file) {
    if (file != null && file.exists()) {
      owner.getAbstractBaseActivity()
          .showDialog(
              new ChoiceRollup(owner.getString(R.string.share_to_instagram_warning),
                  "Don't Copy URL", "Copy URL", new InstagramCopyUrlCallback(this, file, post)),
              false, true);
    } else {
      owner.reset();
    }
  }

  @Override public void onImageFailed() {
    owner.reset();
  }
}
