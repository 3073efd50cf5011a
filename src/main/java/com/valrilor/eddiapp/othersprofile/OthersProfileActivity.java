/*
 * Screen showing another user's profile, chosen by the user id extra. onCreate finds the views,
 * sets up the tablet background or the phone list adapters, and starts the profile loader.
 * UserLoaderCallbacks then stores the result in user, fills the header fields and enables
 * reporting. Separate listener classes hold this activity and read or write its package fields. On
 * phones, one ListView is shared by certificates, listings, reviews and About Me, and each
 * listener swaps in its own adapter, item click handler and empty view. Tablets instead open
 * separate screens or toggle About Me in place of the buttons.
 */
package com.valrilor.eddiapp.othersprofile;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.TextFormats;

import java.util.List;
import java.util.Random;

public class OthersProfileActivity extends AbstractHeaderActivity {
    
    /**
     * Intent extra key for the viewed user's id; createIntent writes it and onCreate reads it.
     */
    public static final String EXTRA_USER_ID = "com.valrilor.eddiapp.user.id";
    
    /**
     * Row layouts passed to the adapters' ArrayAdapter constructors.
     */
    private static final int LISTING_ITEM_LAYOUT = R.layout.inflatable_mylistings_listing;
    private static final int REVIEW_LAYOUT = R.layout.activity_othersprofile_inflatable_review;
    private static final int CERTIFICATE_LAYOUT = R.layout.fragment_certificate;
    
    /**
     * Loader ids. The listings and reviews click listeners pass the literals 2 and 3, so those
     * calls must stay in step with these values.
     */
    private static final int PROFILE_LOADER_ID = 0;
    private static final int LISTINGS_LOADER_ID = 2;
    private static final int REVIEWS_LOADER_ID = 3;
    
    private static final int STAR_COMPLETE_DRAWABLE = R.drawable.ico_profile_review_star_complete;
    private static final int STAR_INCOMPLETE_DRAWABLE = R.drawable.ico_profile_review_star_incomplete;
	
    /**
     * Star image ids in display order. ReviewAdapter marks the first rating-many of them as
     * complete.
     */
    static final int[] REVIEW_STAR_IDS = new int[] {
        R.id.review_star_0,
        R.id.review_star_1,
        R.id.review_star_2,
        R.id.review_star_3,
        R.id.review_star_4
    };
    
    /**
     * Set from the intent in onCreate before any loader starts, since every loader and the
     * listings button read it.
     */
    String userId;
    
    ButtonImageView profilePictureView;
    private ImageView backgroundImageView;
    /**
     * Index into ProfileActivity.backgroundImages, saved in onSaveInstanceState so that a
     * recreated tablet screen keeps the same background.
     */
    private int backgroundIndex;
    
    TextView userNameView;
    TextView joinDateView;
    TextView locationView;
    TextView badgeCountView;
    
    //user tablet only
    private TextView aboutMeView;
    /**
     * Tablet toggle state, true while About Me replaces the buttons container.
     */
    private boolean aboutMeShown=false;
    
    private ButtonImageView certificatesButton;
    private ButtonImageView listingsButton;
    private ButtonImageView reviewsButton;
    
    //listView is phone only
    ListView listView;
    /**
     * On phones, infoView holds the About Me text. noResultsView is the shared empty-view image
     * whose picture the listing and review loaders set.
     */
    TextView infoView;
    ImageView noResultsView;
    
    TextView titleView;
    ButtonImageView reportButton;

    private LinearLayout buttonsContainer;
    
    /**
     * These adapters are created only on phones in onCreate, so they stay null on tablets, where
     * the listeners open separate screens instead.
     */
    ArrayAdapter<Certificate> certificateAdapter;
    ArrayAdapter<Listing> listingAdapter;    
    ArrayAdapter<UserReview> reviewAdapter;
    
    /**
     * Null until the profile loader delivers it. The certificate, review, About Me and report
     * actions all depend on it.
     */
    User user;
    
    /**
     * Created with the field, so the callbacks exist before onCreate passes them to restartLoader.
     */
    private LoaderManager.LoaderCallbacks<User> userLoaderCallbacks = new UserLoaderCallbacks(this);
    LoaderManager.LoaderCallbacks<List<Listing>> listingsLoaderCallbacks =
        new ListingsLoaderCallbacks(this);
    LoaderManager.LoaderCallbacks<List<UserReview>> reviewsLoaderCallbacks =
        new ReviewsLoaderCallbacks(this);

    /**
     * Builds the intent that opens this screen for a user id. ReviewItemClickListener uses it to
     * open another reviewer's profile.
     */
    public static Intent createIntent(Context context, String userId) {
        Intent i = new Intent(context, OthersProfileActivity.class);
        i.putExtra(OthersProfileActivity.EXTRA_USER_ID, userId);
        return i;
    }
    
    
    /*
     * Tablet: toggles the About Me text in place of the buttons.
     * Phone: shows About Me in infoView.
     */
    final void toggleAboutMe() {
    	
    	
    	// Reads user, so this expects the profile loader to have delivered it. Tablet taps
    	// alternate between About Me and the buttons; phone taps always show About Me.
    	// Taps before the profile has loaded do nothing.
    	if (user == null) {
    		return;
    	}
    	// On a tablet, the first tap hides the buttons while keeping their space and fills
    	// aboutMeView; the next tap restores the buttons.
    	if ( AppManager.isTablet() && !aboutMeShown) {
    		buttonsContainer.setVisibility(View.INVISIBLE);
            aboutMeView.setVisibility(View.VISIBLE);
            // A null or empty About text gets a fallback message after the same bold heading.
            if ((user.getAbout() == null) || (user.getAbout().equals("")))
            	aboutMeView.setText(TextFormats.boldHtml("About Me") + "\n\n(this user has not provided an 'About Me' yet)");
            else
            	aboutMeView.setText(TextFormats.boldHtml("About Me") + "\n\n" + user.getAbout());
            
            aboutMeShown=true;
        } else if (AppManager.isTablet() && aboutMeShown) {
        	// Also hides infoView before showing the buttons again.
        	infoView.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.VISIBLE);
            aboutMeView.setVisibility(View.INVISIBLE);
            aboutMeShown = false;
        } else if (!AppManager.isTablet()) {
        	
        	
        	// On phones, the list gets the review adapter, cleared, with no empty view and no item
        	// clicks, so only the About Me text in infoView shows. The reviews button later
        	// refills the same adapter through its loader.
        	infoView.setVisibility(View.VISIBLE);
        	
            listView.setAdapter(reviewAdapter);
            listView.setOnItemClickListener(null); // disable list items clicks
            listView.setEmptyView(null);
            reviewAdapter.clear();
        	
        	infoView.setVisibility(View.VISIBLE);
        	noResultsView.setVisibility(View.INVISIBLE);
        	
        	if ((user.getAbout() == null) || (user.getAbout().equals("")))
        		infoView.setText(TextFormats.boldHtml("About Me") + "\n\n(this user has not provided an 'About Me' yet)");
        	else
        		infoView.setText(TextFormats.boldHtml("About Me") + "\n\n" + user.getAbout());
        	
        	
        }
    }
    
    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }
    
    @Override
    protected int getContentView() {
        return R.layout.activity_others_profile;
    }

    @Override
    protected View getDesiredCenterView() {
        // Kept in a field because UserLoaderCallbacks later replaces the Profile title with the
        // user's name on phones.
        titleView = createHeaderTextView(this, "Profile");
        return titleView;
    }
    
    @Override
    protected View getDesiredRightView() {
        // onCreate reads reportButton right after super.onCreate, so it relies on the base class
        // building the header there.
        reportButton = new ButtonImageView(this);
        reportButton.setImageResource(R.drawable.btn_user_report);
        return reportButton;
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.TALL;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        profilePictureView = (ButtonImageView) findViewById(R.id.othersProfile_user_profile_picture_ID);
        buttonsContainer = (LinearLayout) findViewById(R.id.buttons_container);
        // Guarded because findViewById returns null when the current layout has no such view.
        // Landscape lays the buttons out in a row, and portrait lays them out in a column.
        if (buttonsContainer != null) {
            buttonsContainer.setOrientation(isLandscape() ? 
                    LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        userNameView = (TextView) findViewById(R.id.othersProfile_userName_text_ID);
        joinDateView = (TextView) findViewById(R.id.othersProfile_user_join_date_text_ID);
        locationView = (TextView) findViewById(R.id.othersProfile_user_location_text_ID);
        badgeCountView = (TextView) findViewById(R.id.othersProfile_badgecount_text_ID);

        certificatesButton = (ButtonImageView) findViewById(R.id.othersProfile_certificates_button_ID);
        listingsButton = (ButtonImageView) findViewById(R.id.othersProfile_listings_button_ID);
        reviewsButton = (ButtonImageView) findViewById(R.id.othersProfile_reviews_button_ID);

       
        backgroundImageView = (ImageView) findViewById(R.id.othersProfile_user_background_image_ID);
        
        infoView = (TextView) findViewById(R.id.othersProfile_tv_user_info);
        noResultsView = (ImageView) findViewById(R.id.othersProfile_iv_no_reviews_listings);
        
        // The report button is sized from the header dimension, then dimmed and disabled until the
        // profile loads, because the report screen is built from the loaded user;
        // UserLoaderCallbacks enables it.
        reportButton.getLayoutParams().width = (int) getResources().getDimension(R.dimen.
                header_right_view_buttons);
        reportButton.getLayoutParams().height = (int) getResources().getDimension(R.dimen.
                header_right_view_buttons);
        reportButton.setEnabled(false);
        reportButton.setAlpha(0.4f);
        
        
        // For the tablet background, the saved index is restored after recreation, or a random one
        // is picked on first launch. nextInt(length) gives 0 to length minus 1, for example 0 to 3
        // for four images, so the index is always valid.
        if (savedInstanceState != null && AppManager.isTablet()) {
            backgroundIndex = savedInstanceState.getInt("com.valrilor.eddiapp.current_bg_image");
            backgroundImageView.setImageResource(ProfileActivity.backgroundImages[backgroundIndex]);
        }
        
        if (savedInstanceState == null && AppManager.isTablet()) {
            backgroundIndex = new Random().nextInt(ProfileActivity.backgroundImages.length);
            backgroundImageView.setImageResource(ProfileActivity.backgroundImages[backgroundIndex]);
        }

        // Phones get the shared list and its three adapters, and tablets get the About Me text
        // view, so each form leaves the other's fields null.
        if (AppManager.isTablet()== false) {
            listView = (ListView) findViewById(R.id.othersProfile_badges_listings_reviews_listview_ID);
            
            certificateAdapter = new CertificateAdapter(this, this, CERTIFICATE_LAYOUT);
            listingAdapter = new ListingAdapter(this, this, LISTING_ITEM_LAYOUT);
            reviewAdapter = new ReviewAdapter(this, this, REVIEW_LAYOUT);
        } else {
            aboutMeView = (TextView) findViewById(R.id.othersProfile_aboutme_text_ID);
        }
        
        reportButton.setOnClickListener(new ReportClickListener(this));
        // Read before restartLoader below, because the loader callbacks build their requests from
        // userId.
        userId = getIntent().getExtras().getString(EXTRA_USER_ID);
        
       
        inflateBaseLayout();
        // restartLoader starts a fresh profile request each time the screen is created, discarding
        // any existing loader with this id.
        getLoaderManager().restartLoader(PROFILE_LOADER_ID, null, userLoaderCallbacks);
        
        // This only attaches the click listeners.
        attachClickListeners();
    }

    public void onReportUser(View v) {
        
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every device, but read back only on tablets.
        outState.putInt("com.valrilor.eddiapp.current_bg_image", backgroundIndex);
    }
    
    /**
     * Each button gets its own listener object, and every one of them holds this activity.
     */
    public void attachClickListeners() {
        certificatesButton.setOnClickListener(new CertificatesClickListener(this));
        listingsButton.setOnClickListener(new ListingsClickListener(this));
        reviewsButton.setOnClickListener(new ReviewsClickListener(this));
        profilePictureView.setOnClickListener(new AboutMeClickListener(this));
    }
    
}
