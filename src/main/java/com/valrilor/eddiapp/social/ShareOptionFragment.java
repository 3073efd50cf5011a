/*
 * Base for one platform's share option. It shows the platform icon and a share toggle, tracks
 * whether the option is checked, and holds the SocialPost passed to attachPost, which also marks
 * the post ready. ShareListingFragment reads isShareChecked and isPostReady to choose the next
 * platform, and reset clears the option and reports back to the listener.
 */
package com.valrilor.eddiapp.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageView;

public abstract class ShareOptionFragment extends AbstractBaseFragment {
	/**
	 * Written by ShareCheckedListener and seeded from the toggle in onCreateView.
	 */
	boolean checked = false;
	private static final String PENDING_POST_KEY = "pending_post";
	private RadioImageView testToggle;
	RadioImageView shareToggle;

	private SocialPost socialPost;
	private ShareOptionListener listener;
	private boolean postReady = false;
	
	protected void attachPost(SocialPost post) {
		socialPost = post;
		this.postReady = true;
	}
	
	@Override
	public boolean isContentReady() {
		return false;
	}
	
	public boolean isShareChecked() {
		return checked;
	}

	public boolean isPostReady() {
		return postReady;
	}

	protected abstract int getIconRes();
	public SocialPost getSocialPost() {
		return socialPost;
	}

	/**
	 * Needs the view to exist, since shareToggle is set in onCreateView. The listener call is what
	 * moves ShareListingFragment on to the next pending platform.
	 */
	public void reset() {
		this.postReady = false;
		this.checked = false;
		this.shareToggle.setChecked(false);
		if (listener != null) {
			listener.onOptionChanged(this);
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_share, container, false);
    	ImageView icon = (ImageView) v.findViewById(R.id.icon_share);
    	icon.setImageResource(this.getIconRes());
    	shareToggle = (RadioImageView) v.findViewById(R.id.cb_share);
    	testToggle = (RadioImageView) v.findViewById(R.id.cb_share_test);
    	// Toggling testToggle forwards its state to shareToggle through ShareToggleSyncListener.
    	testToggle.setOnCheckChangeListener(new ShareToggleSyncListener(this));
    	shareToggle.setOnCheckChangeListener(new ShareCheckedListener(this));
    	checked = shareToggle.isChecked();
    	
    	// Only the post is restored; postReady starts false again.
    	if (savedInstanceState != null) {
    		socialPost = savedInstanceState.getParcelable(PENDING_POST_KEY);
    	}
    	
    	return v;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(PENDING_POST_KEY, socialPost);
	}
	
	public void setListener(ShareOptionListener listener) {
		this.listener = listener;
	}
}
