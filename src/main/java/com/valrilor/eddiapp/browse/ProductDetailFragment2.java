/*
 * Shows one listing with its image gallery, price, description and seller, and sends the listing's
 * network requests. The fragment is created with either a parcelled Listing or only its ID in the
 * arguments. onCreateView inflates and wires the views and reads those arguments, and onResume
 * binds any passed listing and then requests the listing by ID. Every request goes through
 * AuthManager.checkAuth with a numeric request ID, and onAuthorized maps that ID to restartLoader2
 * with the matching loader callbacks, each of which is given this fragment. bindListing fills the
 * views and ends by requesting the seller profile that bindSeller shows, so both need the views
 * from onCreateView; static fields hold liked, position and slider state shared by every instance.
 */
package com.valrilor.eddiapp.browse;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.PaginatorController;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.buy.BuyActivity;
import com.valrilor.eddiapp.buy.BuyFragment;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.WatchListing;
import com.valrilor.eddiapp.offers.MakeOfferActivity;
import com.valrilor.eddiapp.offers.MakeOfferFragment;
import com.valrilor.eddiapp.profile.MessagesActivity;
import com.valrilor.eddiapp.reports.MakeReportActivity;
import com.valrilor.eddiapp.reports.MakeReportFragment;
import com.valrilor.eddiapp.social.ShareListingFragment;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.FeatureTextFormatter;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.views.SpinnerManager;
import com.valrilor.eddiapp.views.ViewFactory;
import com.valrilor.eddiapp.wizard.EddiViewPager;

import java.util.List;

/**
 *	Fragment showing a product listing: a swipable gallery of product images, title and price,
 *	seller details, and buttons to buy, message, make an offer, watch, like or report the listing.
 *
 */
public class ProductDetailFragment2 extends AbstractBaseFragment implements RequestCallback{

    /**
     * Argument key for a parcelled Listing, written by newInstanceFromListing and read in
     * onCreateView; when it is present, onResume binds that listing at once and still refreshes it
     * by ID.
     */
    public static final String LISTING_EXTRA = "com.valrilor.eddiapp.listing";

    /**
     * Argument key for the listing ID alone, written by newInstanceFromId; onResume reads it only
     * when no parcelled listing was passed.
     */
    public static final String LISTING_ID_EXTRA = "com.valrilor.eddiapp.listing.id";

    /**
     * Argument key for the boolean that newInstanceFromId stores and onCreateView copies into
     * msgIconClicked.
     */
    public static final String MSG_ICON_CLICKED_EXTRA = "com.edd.eddiapp.msgiconclicked";
    
    // read through ProductDetailFragment2.getListingLikedBoolean()
    static boolean listingLiked;
    
    /**
     * Static, so one value is shared by every instance of this fragment and is read without an
     * instance through getLikedListingId.
     */
    static String likedListingId;

    /**
     * Static position written by setSelectedListingPosFromBrowse; it keeps its value across
     * fragment instances.
     */
    static int selectedListingPos;
    
    /**
     * Static view reference written by setSliderRenderer and shared by every instance.
     */
    static BrowseSliderView sliderRenderer;

    /**
     * Creates a fragment previewing the given Listing.
     */
    public static ProductDetailFragment2 newInstanceFromListing(Listing listing){
        // The listing must be non-null, because the log line below calls getListingId on it.
        ProductDetailFragment2 f = new ProductDetailFragment2();
        
        Bundle bundle = new Bundle();
        bundle.putParcelable(LISTING_EXTRA.toString(), listing);
        f.setArguments(bundle);
        Log.i(TAG4, "newInstance: listing: " + listing + " listingId: " + listing.getListingId());
        return f;
    }
    
    /**
     * Creates a fragment that has no listing yet; onResume finds no parcelled listing and loads
     * the listing by this ID, and the message-icon flag travels alongside it in the arguments.
     */
    public static ProductDetailFragment2 newInstanceFromId(final String listingId, boolean msgIconClicked){
    	ProductDetailFragment2 f = new ProductDetailFragment2();
        
        Bundle bundle = new Bundle();
        bundle.putString(LISTING_ID_EXTRA.toString(), listingId);
        bundle.putBoolean(MSG_ICON_CLICKED_EXTRA, msgIconClicked);
        f.setArguments(bundle);
        Log.i(TAG4, "newInstance: listingId: " + listingId);
        return f;
    }
    
    static public String getLikedListingId()
    {
    	return likedListingId;
    }
    
    /**
     * Returns the shared liked flag; onCreateView resets it to false each time a fragment view is
     * created.
     */
    static public boolean getListingLikedBoolean()
    {
    	return listingLiked;
    }
    
    /**
     * Package-visible, unlike the other buttons; bindListing sets the like image and listener, and
     * checkListingStatus or the special category check can disable them.
     */
    ButtonImageView likeButton, makeOfferButton;

    private ButtonImageView buyButton, messageButton, watchButton, reportButton;

    private RelativeLayout spinnerContainer;

    private ImageView certificateImage1, certificateImage2, certificateImage3, certificateImage4, certificateImage5;

    private LinearLayout eplusContainer;
    
    /**
     * Thumbnail URLs filled in bindListing and fetched again in sendMessage before being handed to
     * MessagesActivity; if the fetch throws, the previous array is kept.
     */
    String[] thumbnailUrls;
    
    /**
     * Null until the arguments supply a Listing or setListing is called; bindListing,
     * checkListingStatus and the click handlers dereference it.
     */
    Listing listing;

    /**
     * Set by loadListing and setListing, so it follows whichever listing was last requested or
     * bound.
     */
    String listingId;

    String cachedString;
    
    private boolean msgIconClicked;
    
    ScrollView scrollView;
    
    /**
     * Typed as ViewGroup because it holds an EddiViewPager on tablets and a plain ViewPager
     * otherwise; bindListing casts it to match.
     */
    ViewGroup galleryPager;
    
    private PaginatorController paginator;
    
    private TextView titleText, priceText, pricePerMonthText, distanceText, endedText;

    private ButtonImageView profileImage;

    private TextView sellerText;

    private LinearLayout profileBadges;

    private TextView locationText;

    private TextView descriptionText, featuresText, descriptionHeader, paymentMethodText;

    private View featuresContainer;

    private ImageView dividerImage;

    /**
     * The two watch icons that setWatched swaps between; they are loaded once in onCreateView.
     */
    Drawable watchDrawable, watchSelectedDrawable;

    /**
     * Tracks the watch state that onWatchClick uses to choose between deleting (request 43) and
     * creating (request 42) a watch entry; only setWatched changes it.
     */
    private boolean watched = false;

    static final String TAG4 = ProductDetailFragment2.class.getSimpleName();
    
    /**
     * Created in onCreateView; bindListing calls setListing on it, so no listing may be bound
     * before the view exists.
     */
    private ShareListingFragment shareFragment;

    /**
     * Read by bindSeller, which dereferences it, so bindSeller may run only after the seller
     * profile has been assigned here.
     */
    User seller = null;
    
    // Binds the loaded listing to the views and requests the seller's profile.
    final void bindListing(){
        // The share controls get the listing and the current user's ID first; getCurrentUser must
        // return a user here, because its ID is read directly.
        shareFragment.setListing(this.listing, AuthManager.getCurrentUser().getEddiUserId(), false);
        // If pager setup throws, the trace is printed and the spinner hide at the end of the block
        // is skipped, but the text fields below are still bound.
        try{        	
        	// Tablets pair an EddiViewPager with ProductImageAdapter, phones a ViewPager with
        	// ImagePagerAdapter; the paginator is attached to whichever pager was built so its
        	// page indicator follows the swipes.
        	if(AppManager.isTablet()){
        		EddiViewPager pager = (EddiViewPager)galleryPager;
                pager.setAdapter(new ProductImageAdapter(this, this.listing.getImageURLs(),(EddiViewPager)galleryPager));
                paginator.setPager(pager);
        	}
        	else{
        		ViewPager pager = (ViewPager)galleryPager;
                pager.setAdapter(new ImagePagerAdapter(this, this.listing.getImageURLs(),pager));
                paginator.setPager(pager);
        	}
            SpinnerManager.hideSpinnerImmediately(spinnerContainer);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
        titleText.setText(listing.getTitle());
        priceText.setText(TextFormats.formatCurrency(listing.getListingPrice()));
        // The per-month label shows only for the product type with this fixed ID; the same ID also
        // selects the features block and the alternate buy image further down.
        pricePerMonthText.setVisibility(listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000002") ? View.VISIBLE : View.GONE);
        distanceText.setText(listing.getDistanceString());
        // onResume may have started location updates for a listing without coordinates; once the
        // distance text is set from the listing they are stopped.
        if(LocationTracker.isListening()){
        	LocationTracker.stopListening();
        }
        
        
        // For that product type with non-empty features, the formatted features are shown after
        // two blank lines and the description is set as is.
        if(listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000002")
        		&& listing.getFeatures() != null && !listing.getFeatures().equals("")){
            featuresContainer.setVisibility(View.VISIBLE);
            featuresText.setText(
                    TextUtils.concat("\n\n",FeatureTextFormatter.format(listing.getFeatures())));
            descriptionText.setText(listing.getDescription());
        }
        else{
            featuresContainer.setVisibility(View.GONE);
            // An empty description gets a placeholder and a null one is set unchanged; the check
            // further down then hides the description views in both cases.
            if(listing.getDescription() != null && listing.getDescription().equals(""))
            	descriptionText.setText("(No description provided)");
            else
            	descriptionText.setText(listing.getDescription());
        }
        // Payment text comes from the listing first and is then overridden with fixed text for one
        // category ID, so the override has to come second.
        paymentMethodText.setText(listing.getPaymentMethodText(getResources()));
        if(listing.getCategoryId().equals("0d56228c-3dd4-4684-b8db-8b1d5cae1cc2")){
            paymentMethodText.setText("Pick It Up");
        }
        
        
        // The like icon mirrors the listing's liked status from the server data.
        likeButton.setImageResource(listing.getListingLikedStatus() ? R.drawable.btn_like : R.drawable.btn_unlike);
        likeButton.setOnClickListener(new ShareClickListener(this));   
        
        try {
			thumbnailUrls = listing.getImageThummnailURLs();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        
        // A null or empty description hides the text, its header and the divider together, so no
        // empty section is left on screen.
        if(listing.getDescription() == null || listing.getDescription().equals(""))
    	{
        	descriptionText.setVisibility(View.GONE);
        	descriptionHeader.setVisibility(View.GONE);
        	dividerImage.setVisibility(View.GONE);
    	}
        
        // Undoes the disabled, 40%-opacity state set in onCreateView; checkListingStatus runs
        // afterwards and can disable the button again, so this must stay before it.
        reportButton.setEnabled(true);
        reportButton.setAlpha(1f);
	        
        // The buy button stays hidden from onCreateView until a listing is bound here.
        buyButton.setVisibility(View.VISIBLE);
        if(listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000002"))
        {         	
        	buyButton.setImageResource(R.drawable.btn_product_accept);
        }
        // For this one category ID the offer button is disabled and the buy image is replaced; it
        // runs after the product-type image, so it wins when both apply.
        if(listing.getCategory() != null && listing.getCategory().getCategoryId()!= null&&
        		listing.getCategory().getCategoryId().equalsIgnoreCase("102129ac-1b06-4a18-a019-27ce27d9afa6")){
        	makeOfferButton.setEnabled(false);
        	buyButton.setImageResource(R.drawable.btn_alerts_buy_animal_rescue);
        }
        
        // Runs after the buttons have been enabled, so an ended listing finishes with them
        // disabled.
        checkListingStatus();
        
        // Show badges, then request the seller's profile
        Badge.showBadges(getActivity(), listing, eplusContainer);
        // Request 37 makes onAuthorized start the seller-profile loader.
        AuthManager.checkAuth(37, RequestType.USERPROFILE_BY_USERID, false, this, getActivity());
    }
    
    /**
     * Any status other than 1 counts as ended: for example a status of 2 hides price and distance,
     * shows the ended label and disables the action buttons.
     */
    private void checkListingStatus(){
        if ( listing.getListingStatus() != 1 ){
            priceText.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
            endedText.setVisibility(View.VISIBLE);
            disableSellerButtons();
        }
    }

    /**
     * The message and watch buttons are not disabled here, so they stay usable on an ended
     * listing.
     */
    private void disableSellerButtons(){
        buyButton.setEnabled(false);
        makeOfferButton.setEnabled(false);
        reportButton.setEnabled(false);
        likeButton.setEnabled(false);
    }

    /**
     * Fills the seller section from seller; logged-out users see no location and no certificates.
     */
    final void bindSeller(){

        final Resources resources = this.getResources();

        ImageDisplayHelper.loadProfileImage(this.seller.getImageThumbnailURL(), this.profileImage, getActivity());
        sellerText.setText(TextFormats.labelWithBoldValue(resources.getString(R.string.product_seller), seller.getWholeName()));


        final ImageView[] certificateImages = {
                this.certificateImage1,
                this.certificateImage2,
                this.certificateImage3,
                this.certificateImage4,
                this.certificateImage5
        };

		final boolean isLoggedIn = AuthManager.isLoggedIn();
        // Logged in, a missing city or state removes the location line entirely; logged out, it is
        // made INVISIBLE and keeps its space.
        if (isLoggedIn){
            if(seller.getCity() == null || seller.getCity().equals("") ||
                    seller.getState() == null || seller.getState().equals("")){
                locationText.setVisibility(View.GONE);
            }
            else{
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(TextFormats.labelWithBoldValue(resources.getString(R.string.product_location), seller.getCity() + ", " + seller.getState()));
            }


            // getCertificates must return a list. Up to five slots are filled in order: with
            // progress values 1, 0 and 3, slots 1 and 3 show their badges, slot 2 is hidden, and
            // slots 4 and 5 keep their earlier visibility.
            final List<Certificate> certificates = seller.getCertificates();
            for(int i = 0; i < 5 && i < certificates.size(); ++i){
                if(certificates.get(i) == null || certificates.get(i).getTotalProgress() < 1){
                    certificateImages[i].setVisibility(View.GONE);
                    continue;
                }
                certificateImages[i].setVisibility(View.VISIBLE);
                ImageDisplayHelper.loadPlainImage(
                        (certificates.get(i)).getBadgeImageUrl(this.getActivity(), ImageSize.Small, false) + "" ,
                        certificateImages[i], this.getActivity());
            }
        }
        else{
        	locationText.setVisibility(View.INVISIBLE);
            for(ImageView imageView : certificateImages){
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private void sendMessage(){
    	/*
    	 * create intent that goes to the messaging to message the seller
    	 */
    	if(AppManager.isTablet()){
    		// On tablets the messages screen is opened by a runnable posted 100 ms later on this
    		// thread's Handler instead of by starting an activity.
    		new Handler().postDelayed(new OpenMessagesRunnable(this), 100);
    	}
    	else{
    		try{
    			// On phones the thumbnails are fetched again and passed, together with the current
    			// user, seller and listing IDs, into the messages intent; any failure is only
    			// printed.
    			thumbnailUrls = this.listing.getImageThummnailURLs();
    			startActivity(MessagesActivity.createIntent(getActivity(), AuthManager.getCurrentUser().getEddiUserId(), listing.getUserId(), listing.getListingId(), thumbnailUrls));
    		} catch(Exception e){
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * Static setter, so the position is visible to every instance.
     */
    public static void setSelectedListingPosFromBrowse(int pos)
    {
    	selectedListingPos = pos;
    }
    
    public static void setSliderRenderer(BrowseSliderView sliderView ){
    	sliderRenderer = sliderView;
    }
    
    /**
     * Each callbacks object is built with this fragment; onAuthorized pairs them with request IDs:
     * 16 listing, 42 and 43 share the status callbacks, 44 the watch list, 17 the like and 37 the
     * seller profile.
     */
    private LoaderCallbacks<Listing> listingLoaderCallbacks = new ListingLoaderCallbacks(this, this);

    private LoaderCallbacks<Status> statusLoaderCallbacks = new WatchlistUpdateCallbacks(this, this);

    private LoaderCallbacks<List<WatchListing>> watchListLoaderCallbacks = new WatchlistCheckCallbacks(this, this);

    private LoaderCallbacks<Status> likeLoaderCallbacks = new LikeListingCallbacks(this, this);

    private LoaderCallbacks<User> userLoaderCallbacks = new SellerInfoCallbacks(this, this);

    /**
     * The current watched flag decides which request is sent; the flag itself changes only when
     * setWatched is called.
     */
    public void onWatchClick(final View view){
        if(this.watched){
            AuthManager.checkAuth(43, RequestType.DELETE_BY_LISTINGID, true, this, this.getActivity());
        }
        else{
            AuthManager.checkAuth(42, RequestType.CREATE_WATCHLIST, true, this, this.getActivity());
        }
    }

    /**
     * Shows the spinner overlay before asking for authorization; onAuthFailed removes it again for
     * this request ID 16.
     */
    public void loadListing(final String listingId){
        this.listingId = listingId;

        clearOverlay();
        showTransparentOverlay(spinnerContainer);

        AuthManager.checkAuth(16, RequestType.LISTING_BY_LISTINGID, false, this, this.getActivity());
    }

	/**
	 * The product detail is not protected: it is shown without a login.
	 */
	@Override
	public boolean isContentReady() {
		return false;
	}

	/**
	 * Tablets show BuyFragment inside the current activity with the listing's header title; phones
	 * start BuyActivity.
	 */
	public void onBuyClick(final View view){
        if(AppManager.isTablet()){
        	AbstractBaseActivity activity = getAbstractBaseActivity();
        	AbstractBaseFragment fragment = new BuyFragment();
        	fragment.setArguments(BuyFragment.createArguments(listing));
        	activity.presentFragment(fragment, new ViewFactory(Listing.getHeaderTitle(listing)));
        }
        else{
        	startActivity(BuyActivity.createIntent(this.getActivity(), this.listing));
        }
    }

    /**
     * Binding needs the inflated views and a non-null listing; listingId is updated only after
     * bindListing has run.
     */
    public void setListing(final Listing listing){
        this.listing = listing;
        bindListing();
        this.listingId = this.listing.getListingId();
    }

    /**
     * Each case starts the loader registered under the same ID as the request. restartLoader2 can
     * throw IllegalStateException; it is caught and dropped, so that request is simply not made.
     */
    @Override
    public void onAuthorized(final int requestId){
        switch(requestId){
            case 16: // listing by listing id
                try{
                    Log.i(TAG4, "Load Listing");
                    // The overlay is reset once more, and if the loader was not started it is
                    // removed, so the spinner does not stay on screen.
                    this.clearOverlay();
                    this.showTransparentOverlay(this.spinnerContainer);
                    final boolean started = this.restartLoader2(16, null, this.listingLoaderCallbacks);
                    if ( !started ){
                        this.removeOverlay();
                    }
                }
                catch(final IllegalStateException e){
                }
                break;

            // Sending a message needs no loader: once authorized, sendMessage runs directly.
            case 1: // create text message
                try{
                    this.sendMessage();
                }
                catch(final IllegalStateException e){
                }
                break;

            case 42: // create watchlist
                try{
                    this.restartLoader2(42, null, this.statusLoaderCallbacks);
                }
                catch(final IllegalStateException e){
                }
                break;

            case 43: // delete by listing id
                try{
                    this.restartLoader2(43, null, this.statusLoaderCallbacks);
                }
                catch(final IllegalStateException e){
                }
                break;

            case 44: // watch listings by user
                try{
                    Log.i(TAG4, "Load WatchList");
                    this.restartLoader2(44, null, this.watchListLoaderCallbacks);
                }
                catch(final IllegalStateException e){
                }
                break;

            case 17: // create like
                try{
                    this.restartLoader2(17, null, this.likeLoaderCallbacks);
                }
                catch(final IllegalStateException e){
                }
                break;

            case 37: // user profile by user id
                try{
                    Log.i(TAG4, "Load User");
                    this.restartLoader2(37, null, this.userLoaderCallbacks);
                }
                catch(final IllegalStateException e){
                }
                break;
        }
    }

    public void onMessageClick(final View view){
        AuthManager.checkAuth(1, RequestType.CREATE_TEXTMESSAGE, true, this, this.getActivity());
    }

    /**
     * Only request 16 puts up an overlay, so it is the only failure that needs cleanup; the others
     * are ignored.
     */
    @Override
    public void onAuthFailed(final int requestId){
        switch(requestId){
            case 16:
                this.removeOverlay();
                break;
        }
    }

    /**
     * Tablets present MakeOfferFragment in the current activity with the listing bundle; phones
     * start MakeOfferActivity.
     */
    public void onMakeOfferClick(final View view){
    	
    	if(AppManager.isTablet()){
    		AbstractBaseActivity activity = getAbstractBaseActivity();
    		AbstractBaseFragment fragment = new MakeOfferFragment();
    		final Bundle bundle = MakeOfferFragment.createListingBundle(listing);
        	fragment.setArguments(bundle);
        	activity.presentFragment(fragment, new ViewFactory("make offer"));
    	}
    	else{
    		startActivity(MakeOfferActivity.createIntent(getActivity(), listing));
    	}
    }

    /**
     * Same tablet and phone split as the offer flow, using MakeReportFragment or
     * MakeReportActivity.
     */
    public void onReportClick(final View view){
        if(AppManager.isTablet()){
        	AbstractBaseActivity activity = getAbstractBaseActivity();
    		AbstractBaseFragment fragment = new MakeReportFragment();
    		fragment.setArguments(MakeReportFragment.createArguments(listing));
        	activity.presentFragment(fragment, new ViewFactory("Report"));
        }
        else{
        	startActivity(MakeReportActivity.newIntent(getActivity(), listing));
        }
    }

    /**
     * Request 17 makes onAuthorized start the like loader.
     */
    public void onLikeClick(){
        AuthManager.checkAuth(17, RequestType.CREATE_LIKE, true, this, this.getActivity());
    }

    /**
     * Inflates the product view and wires up its controls.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);

        // Instantiate the view
        final View view = inflater.inflate(R.layout.activity_browse_product, container, false);
        
        // add the share fragment
        shareFragment = new ShareListingFragment();
        // The share fragment is committed into its container; the instance is kept in
        // shareFragment so bindListing can hand it the listing.
        getFragmentManager().beginTransaction()
				.replace(R.id.fragment_share_all, shareFragment)
				.commit();

        final Resources resources = getResources();

        // Set references to components in the layout.
        this.scrollView = (ScrollView)view.findViewById(R.id.product_parent_scrollview_vertical);
        this.galleryPager = (ViewGroup)view.findViewById(R.id.product_viewpager_gallery);
        this.paginator = (PaginatorController)view.findViewById(R.id.product_paginator_controller);
        this.titleText = (TextView)view.findViewById(R.id.product_textview_product_title);
        this.priceText = (TextView)view.findViewById(R.id.product_textview_product_price);
        this.pricePerMonthText = (TextView)view.findViewById(R.id.product_textview_product_price_per_month);
        this.distanceText = (TextView)view.findViewById(R.id.product_textview_product_distance);
        this.endedText = (TextView)view.findViewById(R.id.product_textview_product_ended);
        this.profileImage = (ButtonImageView)view.findViewById(R.id.product_imageview_profile);
        this.sellerText = (TextView)view.findViewById(R.id.product_textview_seller);
        this.profileBadges = (LinearLayout)view.findViewById(R.id.product_container_profile_badges);
        this.locationText = (TextView)view.findViewById(R.id.product_textview_location);
        this.featuresContainer = view.findViewById(R.id.product_container_features);
        this.featuresText = (TextView)view.findViewById(R.id.product_textview_features);
        this.descriptionText = (TextView)view.findViewById(R.id.product_textview_description);
        this.descriptionHeader = (TextView)view.findViewById(R.id.product_textview_description_header);
        this.dividerImage = (ImageView)view.findViewById(R.id.product_hexagon_divider4);
        this.paymentMethodText = (TextView)view.findViewById(R.id.product_textview_paymentmethod);
        this.buyButton = (ButtonImageView)view.findViewById(R.id.product_btn_buy);
        this.messageButton = (ButtonImageView)view.findViewById(R.id.product_btn_message);
        this.makeOfferButton = (ButtonImageView)view.findViewById(R.id.product_btn_makeoffer);
        this.likeButton = (ButtonImageView)view.findViewById(R.id.btn_like);
        this.spinnerContainer = (RelativeLayout)view.findViewById(R.id.product_image_load_spinner_container);

        // Hidden until bindListing makes it visible for a loaded listing.
        this.buyButton.setVisibility(View.GONE);
        
        // On phones the watch button is in this layout, on tablets in the activity's views; it may
        // be null, which setWatched and the listener setup check for.
        if(!AppManager.isTablet()){
        	this.watchButton = (ButtonImageView)view.findViewById(R.id.btn_watch);
        }
        else{
        	this.watchButton = (ButtonImageView)getAbstractBaseActivity().findViewById(R.id.btn_watch);
        }
        this.watchDrawable = resources.getDrawable(
                R.drawable.btn_footer_watch_normal);
        this.watchSelectedDrawable = resources.getDrawable(
                R.drawable.btn_footer_watch_selected);

        this.reportButton = (ButtonImageView)view.findViewById(R.id.product_btn_report);
        // Disabled and dimmed until bindListing enables it for a loaded listing.
        reportButton.setEnabled(false);
        reportButton.setAlpha(0.4f);
        
        this.certificateImage1 = (ImageView)view.findViewById(R.id.user_certificate_image1_ID);
        this.certificateImage2 = (ImageView)view.findViewById(R.id.user_certificate_image2_ID);
        this.certificateImage3 = (ImageView)view.findViewById(R.id.user_certificate_image3_ID);
        this.certificateImage4 = (ImageView)view.findViewById(R.id.user_certificate_image4_ID);
        this.certificateImage5 = (ImageView)view.findViewById(R.id.user_certificate_image5_ID);
        
        this.eplusContainer = (LinearLayout)view.findViewById(R.id.product_container_eplus);
        
        // All certificate slots start hidden; bindSeller shows only those with progress.
        this.certificateImage1.setVisibility(View.GONE);
        this.certificateImage2.setVisibility(View.GONE);
        this.certificateImage3.setVisibility(View.GONE);
        this.certificateImage4.setVisibility(View.GONE);
        this.certificateImage5.setVisibility(View.GONE);

        View contentContainer = view.findViewById(R.id.product_container_content);
        
		// The content width is forced to a fixed dimension, and the params are set again so the
		// view lays itself out with the new width.
		int width = resources.getDimensionPixelSize(R.dimen.width_main);
		contentContainer.getLayoutParams().width = width;
		contentContainer.setLayoutParams(contentContainer.getLayoutParams());

        // Touch listener for the image gallery.
        this.galleryPager.setOnTouchListener(new ListTouchListener(this.galleryPager, this.scrollView));

        // Configure the button click listeners.
        this.buyButton.setOnClickListener(new ActionClickListener(this));
        this.messageButton.setOnClickListener(new EditClickListener(this));
        if ( null != this.watchButton ){
            this.watchButton.setOnClickListener(new CompleteClickListener(this));
        }
        this.reportButton.setOnClickListener(new BrowseClickListener(this));

        this.profileImage.setOnClickListener(new OthersProfileClickListener(this));
        
        // Reads the parcelled listing, which is null when the fragment was created from an ID;
        // that decides which branch onResume takes.
        this.makeOfferButton.setOnClickListener(new MakeOfferClickListener(this));
        // Use the passed in Listing if it is there.
        listing = getArguments().getParcelable(LISTING_EXTRA);
        
        // Whether the message icon was clicked
        msgIconClicked = getArguments().getBoolean(MSG_ICON_CLICKED_EXTRA);

        // Resets the shared liked flag for every new view.
        listingLiked = false;
        
        return view;
    }

    public void onMainMenu(final View view){
    }

    @Override
    public void onResume(){
        super.onResume();

        // Starts location updates when not yet listening and no listing is held, or when the held
        // listing has a null or zero latitude; that second case does not check whether updates are
        // already running.
        if ( !LocationTracker.isListening() && null == listing ||
                null != listing &&
                        ((null == listing.getLatitude() || listing.getLatitude() == 0 &&
                                (null == listing.getLatitude() || listing.getLatitude() == 0))) ){
            LocationTracker.startListening();
        }

        // A passed listing is shown at once and then reloaded by its ID; otherwise the ID from the
        // arguments is loaded, so one of the two arguments must be set.
        if ( null != listing ){
            this.setListing(listing);
            loadListing(listing.getListingId());
        }
        else{
            // Load the listing by its ID.
            this.listingId = getArguments().getString(LISTING_ID_EXTRA);
            loadListing(this.listingId);
        }
        
        // Logged-in users also ask for their watch list under request 44.
        if ( AuthManager.isLoggedIn() ){
            AuthManager.checkAuth(44, RequestType.WATCH_LISTINGS_BY_USER, true, this, this.getActivity(), false);
        }
    }

    @Override
    public void onStop(){
        // Location updates are stopped whenever the fragment stops, whether or not a listing was
        // bound.
        super.onStop();
        if(LocationTracker.isListening()){
        	LocationTracker.stopListening();
        }
    }

    /**
     * Redraws only when the value changes: with watched false, setWatched(true) shows the selected
     * icon and a second call does nothing. Without a watch button the flag is not updated at all.
     */
    public void setWatched(final boolean wType){
        if ( null != this.watchButton ){
            if ( wType != this.watched ){
                this.watched = wType;
                if ( this.watched ){
                    this.watchButton.setImageDrawable(this.watchSelectedDrawable);
                }
                else{
                    this.watchButton.setImageDrawable(this.watchDrawable);
                }
            }
        }
    }
}
