/*
 * Shows the screen that follows posting or editing a listing, with buttons leading to the listing,
 * the profile and home, plus a share panel. Callers build its arguments with createArguments, and
 * onCreateView reads them back; it expects a non-null listing under LISTING_KEY. The click
 * listeners in this package read listing and wasEditing straight from the fragment once clicked.
 * When the post limit was exceeded, the title shows that message and no share panel is added;
 * otherwise the subclass title is used.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.profile.MyListingsActivity;
import com.valrilor.eddiapp.social.ShareListingFragment;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public abstract class ListingItemFragment extends AbstractBaseFragment {

	/**
	 * Bundle keys shared by createArguments and onCreateView; renaming one without the other loses
	 * that value.
	 */
	private static final String LISTING_KEY = "listing.id";	
	private static final String ICON_RESOURCE_KEY = "icon.resource";
	private static final String WAS_EDITING_KEY = "was.editing";	
	private static final String LIMIT_EXCEEDED_KEY = "post.list.limit.exceeded";	
	
	String listingId;
	Listing listing;
	boolean wasEditing = false;
	private boolean limitExceeded = false;
	private int iconResource;
	
	// LAYOUT MEMBERS
	TextView titleView;
	ImageView iconView;
	private ShareListingFragment shareFragment;
	View listingButton;
	View profileButton;
	View homeButton;
	
	/**
	 * Pass an iconResource of 0 to keep the layout's own icon, since onCreateView applies only
	 * positive ids.
	 */
	public static Bundle createArguments(Context context, Listing listing, 
			int iconResource, boolean wasEditing, boolean limitExceeded) {		
		
		Bundle args = new Bundle();
		args.putParcelable(LISTING_KEY, listing);
		args.putInt(ICON_RESOURCE_KEY, iconResource);
		args.putBoolean(WAS_EDITING_KEY, wasEditing);
		args.putBoolean(LIMIT_EXCEEDED_KEY, limitExceeded);
		return args;
	}
	
	protected abstract int getTitle();
	
	/**
	 * On tablets this opens the user's listings screen for this listing; on phones it opens the
	 * product detail screen by listing id.
	 */
	final Intent createOpenIntent() {
		Intent intent;
		if (AppManager.isTablet()) {
			intent = MyListingsActivity.createIntent(getActivity(), listing);
		} else {
			intent = ProductDetailActivity.createIntentForListingId(getActivity(), listing.getListingId(), true, false);
		}
		return intent;
	}
	
	private int getContentView(){
		return R.layout.fragment_list_item_post;
	}
	
	private Intent createMyListingsIntent() {
		return new Intent(getActivity(), MyListingsActivity.class);
	}
	
	public void refreshTitle() {
		titleView.setText(getTitle());
	}
	
	public Listing getListing(){
		return listing;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(getContentView(), container, false);
		
		titleView = (TextView)view.findViewById(R.id.list_title);
		
		listingButton = view.findViewById(R.id.list_item_btn_listing);
		profileButton = view.findViewById(R.id.list_item_btn_profile);
		homeButton = view.findViewById(R.id.list_item_btn_home);
		iconView = (ImageView)view.findViewById(R.id.list_top_center_icon);	
		
		// On tablets the profile button shows the current user's round thumbnail. This
		// dereferences AuthManager.getCurrentUser(), so a current user must exist.
		if (AppManager.isTablet()) {
			ButtonImageView profileButtonImage = (ButtonImageView) view.findViewById(R.id.list_item_btn_profile_image);
			profileButtonImage.setImageResource(R.drawable.btn_post_list_profile_button);
			profileButtonImage.setAlpha(0.2F);
			
			if (profileButtonImage != null){
				ImageDisplayHelper.loadRoundProfile(AuthManager.getCurrentUser().getImageThumbnailURL(), profileButtonImage, getActivity());						
				profileButtonImage.setAlpha(1f);				
				profileButton.setAlpha(1f);
				
				profileButtonImage.setOnClickListener(new ProfileImageClickListener(this));
			}
		}
		
		Bundle args = getArguments();
		// The listing must be present, because its id is read right away.
		listing = args.getParcelable(LISTING_KEY);
		listingId = listing.getListingId();
		wasEditing = args.getBoolean(WAS_EDITING_KEY, false);
		limitExceeded = args.getBoolean(LIMIT_EXCEEDED_KEY, false);
		iconResource = args.getInt(ICON_RESOURCE_KEY, 0);
		
		// 0 is the default when no icon was supplied, so only a positive id replaces the layout's
		// icon.
		if(iconResource > 0){
			iconView.setImageResource(iconResource);				
		}
		
		// Over the limit, no share panel is created and the subclass title is not shown.
		if (limitExceeded){
			titleView.setText(R.string.list_limit_exceeded);
		}else{
			shareFragment = new ShareListingFragment();
			getFragmentManager().beginTransaction().replace(R.id.fragment_share_all, shareFragment).commit();
	
			// The share panel needs the listing and the current user's id, so a current user must
			// exist here too.
			shareFragment.setListing(listing, AuthManager.getCurrentUser().getEddiUserId(), true);
	
			titleView.setText(getTitle());
		}
		
		// The listeners hold this fragment and read its fields when clicked, so the values read
		// above must already be set.
		listingButton.setOnClickListener(new ListingClickListener(this));
		profileButton.setOnClickListener(new ProfileClickListener(this));
		homeButton.setOnClickListener(new HomeClickListener(this));
		
		return view;
	}
}
