/*
 * Reacts to the choice dialog shown before an Instagram image share, and both outcomes hand the
 * saved image file to the fragment's shareImage. onShown first copies the post's share text to the
 * clipboard; that text is the generic share expression filled with the post's name and URL.
 */
package com.valrilor.eddiapp.social.instagram;

import android.net.Uri;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.RollupStateListener;
import com.valrilor.eddiapp.social.SocialPost;

import java.io.File;

class InstagramCopyUrlCallback implements RollupStateListener {

  final InstagramShareCallback owner;
  private final File file;
  private final SocialPost post;

  InstagramCopyUrlCallback(InstagramShareCallback parent, File file, SocialPost post) {
    this.owner = parent;
    this.file = file;
    this.post = post;
  }

  @Override public void onShown() {
    // owner.owner is the InstagramShareFragment behind the image callback.
    owner.owner.copyToClipboard(String.format("'%s' URL", post.getName()),
        String.format(owner.owner.getString(R.string.generic_share_expression), post.getName(),
            post.getURL()));

    owner.owner.shareImage(Uri.fromFile(file).toString());
  }

  @Override public void onHidden() {
    owner.owner.shareImage(Uri.fromFile(file).toString());
  }
}
