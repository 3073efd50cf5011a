/*
 * Coordinates sharing one listing to up to five platforms, each hosted in a child
 * ShareOptionFragment. continueShare drives the whole flow. It first gets a short listing URL,
 * either stored on the listing or fetched by a loader, and builds a SocialPost. It then records
 * which options are checked, sends a one-off authorized request carrying the chosen platform
 * codes, and hands the post to one pending platform at a time. Each platform reports back through
 * onOptionChanged, which clears its pending flag and calls continueShare again until no flag is
 * left. The pending flags and the post survive recreation through the saved-instance bundle.
 */
package com.valrilor.eddiapp.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.EddiCategory;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.net.dto.ShortUrlResponse;
import com.valrilor.eddiapp.social.email.EmailShareFragment;
import com.valrilor.eddiapp.social.facebook.FacebookShareFragment;
import com.valrilor.eddiapp.social.instagram.InstagramShareFragment;
import com.valrilor.eddiapp.social.sms.SmsShareFragment;
import com.valrilor.eddiapp.social.twitter.TwitterShareFragment;
import com.valrilor.eddiapp.views.SpinnerParams;

import java.util.ArrayList;

public class ShareListingFragment extends AbstractBaseFragment implements RequestCallback, ShareOptionListener {
	/**
	 * Static, so every instance shares it. The share button sets it before continuing, and it is
	 * cleared when every platform has reported back.
	 */
	public static boolean shareRequested = false; 
	/**
	 * True from the moment options are collected until every pending flag has cleared; while it is
	 * true, continueShare does not collect options again.
	 */
	private boolean pendingShare = false;
	private static final String PENDING_EMAIL_KEY = "pending.email";
	private static final String PENDING_SMS_KEY = "pending.sms";
	private static final String PENDING_FACEBOOK_KEY = "pending.facebook";
	private static final String PENDING_TWITTER_KEY = "pending.twitter";
	private static final String PENDING_INSTAGRAM_KEY = "pending.instagram";
	private static final String PENDING_KEY = "pending";
	private static final String SOCIAL_POST_KEY = "social.post";

	

	/**
	 * Static, so only one authorized request is sent across all instances until onCreateView
	 * resets it.
	 */
	private static boolean certRequested = false;
	private Listing listing;
	private View shareButton;

	ShareOptionFragment facebookFragment;
	ShareOptionFragment twitterFragment;
	ShareOptionFragment instagramFragment;
	ShareOptionFragment emailFragment;
	ShareOptionFragment smsFragment;
	
	/**
	 * One flag per platform: set when its option is checked at collection time, and cleared when
	 * that option reports back through onOptionChanged.
	 */
	private boolean pendingEmail = false;
	private boolean pendingSms = false;
	private boolean pendingFacebook = false;
	private boolean pendingTwitter = false;
	private boolean pendingInstagram = false;

	private SocialPost socialPost;
	
	private LoaderCallbacks<SearchInfo> searchLoaderCallbacks = new SearchInfoLoaderCallbacks(this, this);
	private LoaderCallbacks<ShortUrlResponse> shortUrlLoaderCallbacks = new ShortUrlLoaderCallbacks(this, this);
	
	/**
	 * Reuses a non-empty short URL already on the listing; otherwise loader 72 fetches one and
	 * ShortUrlLoaderCallbacks delivers it. Both paths end in setShortListingURL, which builds the
	 * post and re-enters continueShare.
	 */
	private void requestShortUrl() {
		
		if (listing != null && listing.getShortenedURL() != null && listing.getShortenedURL().length() > 0) {
			setShortListingURL(listing.getShortenedURL());
		}
		else {
			restartLoader2(72, null, shortUrlLoaderCallbacks);
		}
		

	}

	private void refreshUi() {
		return;
	}

	String listingId;
	String sourceTag;
	private boolean isSeller;

	/**
	 * Platform codes sent with the authorized request: facebook 0, twitter 1, instagram 2, email
	 * 3, sms 4, added in that order. Checking twitter and email gives [1, 3].
	 */
	ArrayList<Integer> selectedShareTypes;

	final void continueShare() {
		
		// Nothing can proceed without a post; the short-URL path builds one and calls back into
		// this method.
		if (socialPost == null) {
			this.requestShortUrl();
		}
		else {
			// Options are collected only once per share; later calls from onOptionChanged go
			// straight to the dispatch step below.
			if (!pendingShare) {
				selectedShareTypes = new ArrayList<Integer>();
				
				if (facebookFragment.isShareChecked()) {
					pendingFacebook = true;
					selectedShareTypes.add(Integer.valueOf(0));
				}
				if (twitterFragment.isShareChecked()) {
					pendingTwitter = true;
					selectedShareTypes.add(Integer.valueOf(1));
				}
				if (instagramFragment.isShareChecked()) {
					pendingInstagram = true;
					selectedShareTypes.add(Integer.valueOf(2));
				}
				if (emailFragment.isShareChecked()) {
					pendingEmail = true;
					selectedShareTypes.add(Integer.valueOf(3));
				}
				if (smsFragment.isShareChecked()) {
					pendingSms = true;
					selectedShareTypes.add(Integer.valueOf(4));
				}
				
				// With nothing checked this stays false and dispatch is skipped, though the
				// authorized request can still be sent with an empty list.
				pendingShare = this.hasPendingShare();
				
				refreshUi();
					
				if (!certRequested) {
					// The request is sent only for a user with an id and a non-empty user name;
					// the reply arrives in onAuthorized, which starts loader 71.
					if (AuthManager.getCurrentUser() != null && AuthManager.getCurrentUser().getEddiUserId() != null && AuthManager.getCurrentUser().getUserName() != null && !AuthManager.getCurrentUser().getUserName().equals("")) {
						AuthManager.checkAuth(71, RequestType.CERT_TRIGGER_SHARE,
								false, this, getActivity());
					}
					// Set even when no user qualified, so the check is not retried until the view
					// is recreated.
					certRequested = true;
				}
			}
				
			if (pendingShare) {
				// Every platform has reported back, so the share ends: both flags are cleared and
				// the current activity shows its content again.
				if (!this.hasPendingShare()) {
					pendingShare = false;
					shareRequested = false;
					AbstractBaseActivity.getCurrentActivity().showContent();
					refreshUi();
				}
				else if (! facebookFragment.isPostReady() && !twitterFragment.isPostReady() && !instagramFragment.isPostReady()) {
					if (pendingTwitter) {
						AbstractBaseActivity.getCurrentActivity().showCustomRollup((SpinnerParams)null);
						this.twitterFragment.attachPost(socialPost);
					}
					else if (pendingInstagram) {
						AbstractBaseActivity.getCurrentActivity().showCustomRollup((SpinnerParams)null);
						this.instagramFragment.attachPost(socialPost);
					}
					else if (pendingEmail) {
						AbstractBaseActivity.getCurrentActivity().showCustomRollup((SpinnerParams)null);
						this.emailFragment.attachPost(socialPost);
					}
					else if (pendingSms) {
						AbstractBaseActivity.getCurrentActivity().showCustomRollup((SpinnerParams)null);
						this.smsFragment.attachPost(socialPost);
					}
					else if (pendingFacebook) {
						AbstractBaseActivity.getCurrentActivity().showCustomRollup((SpinnerParams)null);
						this.facebookFragment.attachPost(socialPost);
					}
				}
			}
		}
	}

	

	private boolean hasPendingShare() {
		return pendingFacebook || pendingTwitter || pendingInstagram || pendingEmail || pendingSms;
	}

	/**
	 * Stores the URL on the listing, builds the SocialPost from the listing and continues sharing.
	 * Any exception ends the attempt: shareRequested is cleared and a toast is shown. A null
	 * listing or an empty image URL array (index 0) both throw here.
	 */
	final void setShortListingURL(String shortenedURL) {

		try {
			
			listing.setShortenedURL(shortenedURL);
			
			boolean isAnimalRescue = false;
			
			EddiCategory category = listing.getCategory();
			
			// The fixed category id is compared ignoring case; a match marks the post as animal
			// rescue.
			if (category != null && category.getCategoryId() != null && category.getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")) {
				isAnimalRescue = true;
			}
			socialPost = new SocialPost(listing.getImageURLs()[0], listing.getTitle(), listing.getDescription(), listing.getDescription(), listing.getShortenedURL(), listing.getListingId(), isSeller, isAnimalRescue);
			this.continueShare();
		} catch (Exception e) {
			e.printStackTrace();
			shareRequested = false;
			Toast.makeText(AbstractBaseActivity.getCurrentActivity(), "This listing could not be shared.", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Must run before sharing, since listingId and sourceTag feed both loaders' requests; a null
	 * listing throws here.
	 */
	public void setListing(Listing listing, String sourceTag, boolean isSeller) {
		this.listing = listing;
		this.listingId = this.listing.getListingId();
		this.sourceTag = sourceTag;
		this.isSeller = isSeller;
	}

	/**
	 * Reached through ShareOptionFragment.reset. Only the matching option's flag is cleared, and
	 * an option that matches none of the five is ignored.
	 */
	@Override
	public void onOptionChanged(ShareOptionFragment option) {
		if (option == facebookFragment) {
			pendingFacebook = false;
			continueShare();
		} else if (option == twitterFragment) {
			pendingTwitter = false;
			continueShare();
		} 
		else if (option == instagramFragment) {
			pendingInstagram = false;
			continueShare();
		} 
		else if (option == emailFragment) {
			pendingEmail = false;
			continueShare();
		} 
		else if (option == smsFragment) {
			pendingSms = false;
			continueShare();
		} 
	}
	
	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	public void onAuthorized(int loaderID) {
		switch (loaderID) {
		// Only loader 71 is handled, by starting the cert-trigger request. An
		// IllegalStateException from restarting is dropped.
		case 71:
			try
			{
			restartLoader2(71, (Bundle)null, this.searchLoaderCallbacks);
			}
			catch (IllegalStateException ex){
				// ignored
			}
			break;
		}
	}
	
	@Override
	public void onAuthFailed(int loaderID) {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_share_all, container, false);
		emailFragment = new EmailShareFragment();
		smsFragment = new SmsShareFragment();
		twitterFragment = new TwitterShareFragment();
		instagramFragment = new InstagramShareFragment();
		facebookFragment = new FacebookShareFragment();
		// New child instances are placed on every view creation; their listeners are set right
		// after so each option can report back.
		getFragmentManager().beginTransaction().replace(R.id.fragment_share_email, emailFragment).replace(R.id.fragment_share_sms, smsFragment)
				.replace(R.id.fragment_share_twitter, twitterFragment).replace(R.id.fragment_share_instagram, instagramFragment)
				.replace(R.id.fragment_share_facebook, facebookFragment).commit();
		emailFragment.setListener(this);
		smsFragment.setListener(this);
		facebookFragment.setListener(this);
		twitterFragment.setListener(this);
		instagramFragment.setListener(this);
		// Restores the pending flags and post written by onSaveInstanceState; the post's image
		// file is not part of its parcel.
		if (savedInstanceState != null) {
			pendingShare = savedInstanceState.getBoolean(PENDING_KEY);
			pendingEmail = savedInstanceState.getBoolean(PENDING_EMAIL_KEY);
			pendingSms = savedInstanceState.getBoolean(PENDING_SMS_KEY);
			pendingTwitter = savedInstanceState.getBoolean(PENDING_TWITTER_KEY);
			pendingInstagram = savedInstanceState.getBoolean(PENDING_INSTAGRAM_KEY);
			pendingFacebook = savedInstanceState.getBoolean(PENDING_FACEBOOK_KEY);
			socialPost = savedInstanceState.getParcelable(SOCIAL_POST_KEY);
		}
		this.shareButton = v.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new ShareButtonClickListener(this));
		refreshUi();
		
		certRequested = false;

		return v;
	}

	/**
	 * On return to this screen with no platform still pending, any share in progress is closed and
	 * the activity shows its content.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!this.hasPendingShare()) {
			pendingShare = false;
			AbstractBaseActivity.getCurrentActivity().showContent();
			refreshUi();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(PENDING_KEY, pendingShare);
		outState.putBoolean(PENDING_EMAIL_KEY, pendingEmail);
		outState.putBoolean(PENDING_SMS_KEY, pendingSms);
		outState.putBoolean(PENDING_FACEBOOK_KEY, pendingFacebook);
		outState.putBoolean(PENDING_TWITTER_KEY, pendingTwitter);
		outState.putBoolean(PENDING_INSTAGRAM_KEY, pendingInstagram);
		outState.putParcelable(SOCIAL_POST_KEY, this.socialPost);
	}
}
