/*
 * Shows reviews on a tablet in two lists, headed "buyer review" and "seller review", using the
 * same layout as the certificates screen. onCreate hides the parts of that layout this screen does
 * not use, including the six requirement checkmarks, and it also hides the detail pane and the
 * header gear. It reads the user and the navigation flag from the intent extras and sizes the
 * header icon to 50dp. Last, it restarts loader 45 with a ReviewsLoaderCallbacks that holds this
 * activity. Because the adapters, views and reviewedUser are package-visible, that callback can
 * reach them from the same package.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;

import java.util.List;

public class MyOrOthersReviewsTabletActivity extends AbstractHeaderActivity {
    

    /**
     * Row layout shared by both review adapters.
     */
    private static final int REVIEW_ITEM_LAYOUT = R.layout.activity_myorothers_reviews_tablet_listview_review_view;
    
    private static final int STAR_COMPLETE = R.drawable.ico_profile_review_star_complete;
    private static final int STAR_INCOMPLETE = R.drawable.ico_profile_review_star_incomplete;
    
    /**
     * The five star view ids, in order from index 0 to index 4.
     */
    static final int[] starIds = {R.id.review_star_0, R.id.review_star_1, R.id.review_star_2, R.id.review_star_3,
            R.id.review_star_4};
    
    private ButtonImageView settingsButton;
    private ImageView ratingIcon;

    ImageView reviewImageView;
    TextView reviewTitleText;
    TextView reviewDescriptionText;
    TextView reviewUserNameText;
    TextView reviewDateText;

    
    ImageView noReviewsPlaceholder;
    ScrollView contentScrollView;
    
    private ListView leftListView;
    private ListView rightListView;
    
    ArrayAdapter<UserReview> buyerReviewAdapter;
    ArrayAdapter<UserReview> sellerReviewAdapter;
    
    User user;
    /**
     * Package-visible and not assigned anywhere in this class.
     */
    User reviewedUser;
    
    private boolean navigatedFromProfile;
    public static String EXTRA_USER = "USER_OBJECT";
    public static String EXTRA_NAVIGATION_FLAG = "NAVIGATION_FLAG";
    
    /**
     * This field is created when the activity object is constructed, which is before onCreate has
     * looked up any views. The callbacks therefore must not touch views until onCreate has run.
     */
    private LoaderManager.LoaderCallbacks<List<UserReview>> reviewsLoaderCallbacks = new ReviewsLoaderCallbacks(this);
    
    /**
     * Builds an intent with the same extra keys and layout as the certificates activity's
     * createIntent, but it targets this class.
     */
    public static Intent createIntent(Context context, User user, boolean navigatedFromProfile) {

        Intent intent = new Intent(context, MyOrOthersReviewsTabletActivity.class);
        Bundle extras = new Bundle();        
        extras.putParcelable(MyOrOthersReviewsTabletActivity.EXTRA_USER, user);
        extras.putBoolean(MyOrOthersReviewsTabletActivity.EXTRA_NAVIGATION_FLAG, navigatedFromProfile);
        intent.putExtras(extras);
        return intent;
    }
    
    
    
    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    
    @Override
    protected int getContentView() {
        return R.layout.activity_tablet_user_anotheruser_profile_certificates_or_reviews_layout;
    }

    @Override
    protected View getDesiredCenterView() {
        // The header icon is kept in ratingIcon so that onCreate can resize it to 50dp afterwards.
        ratingIcon = new ImageView(this);
        ratingIcon.setImageResource(R.drawable.icon_rating_normal);

        return ratingIcon;
    }

    
    @Override
    protected View getDesiredRightView() {
        settingsButton = new ButtonImageView(this);
        settingsButton.setImageResource(R.drawable.btn_header_gear);

        return settingsButton;
    }

    @Override
    protected PanelSize getHeaderType() {
        return PanelSize.TALL;

    } 


    @Override
    public void onBack( View v ) {
        onBackPressed();
    }
    
    

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The lookups below use their results without null checks, so the shared layout must be
        // installed by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        
        
        // The shared layout also holds the six certificate requirement checkmarks. This screen
        // hides them all and keeps no reference to them.
        final ImageView checkmark1 = (ImageView)this.findViewById(R.id.cert_requirement1_checkmark_imageview_ID);
        final ImageView checkmark2 = (ImageView)this.findViewById(R.id.cert_requirement2_checkmark_imageview_ID);
        final ImageView checkmark3 = (ImageView)this.findViewById(R.id.cert_requirement3_checkmark_imageview_ID);
        final ImageView checkmark4 = (ImageView)this.findViewById(R.id.cert_requirement4_checkmark_imageview_ID);
        final ImageView checkmark5 = (ImageView)this.findViewById(R.id.cert_requirement5_checkmark_imageview_ID);
        final ImageView checkmark6 = (ImageView)this.findViewById(R.id.cert_requirement6_checkmark_imageview_ID);
        
        checkmark1.setVisibility(View.GONE);
        checkmark2.setVisibility(View.GONE);
        checkmark3.setVisibility(View.GONE);
        checkmark4.setVisibility(View.GONE);
        checkmark5.setVisibility(View.GONE);
        checkmark6.setVisibility(View.GONE);

        reviewImageView = (ImageView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_ImageView_ID);
        reviewTitleText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_title_text_ID);
        reviewDescriptionText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_description_text_ID);
        reviewUserNameText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_UserName_text_ID);
        reviewDateText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_date_text_ID);
        noReviewsPlaceholder = (ImageView) findViewById(R.id.reviews_iv_none_placeholder);

        contentScrollView = (ScrollView) findViewById(R.id.scrollview);
        
        leftListView = (ListView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_leftColumnListView_ID);
        rightListView = (ListView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_rightColumnListView_ID);
        final TextView leftLabel = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_leftColumnListViewLabel_text_ID);
        // The column headings are fixed English strings set in code, replacing whatever text the
        // layout gives them.
        leftLabel.setText("buyer review");
        
        final TextView rightLabel = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_RightColumnListViewLabel_text_ID);
        rightLabel.setText("seller review");
        
        // Two adapters of the same class, one for each column; both receive this activity twice,
        // as their first two arguments.
        buyerReviewAdapter = new ReviewListAdapter(this, this, MyOrOthersReviewsTabletActivity.REVIEW_ITEM_LAYOUT);
        sellerReviewAdapter = new ReviewListAdapter(this, this, MyOrOthersReviewsTabletActivity.REVIEW_ITEM_LAYOUT);
        leftListView.setAdapter(buyerReviewAdapter);
        rightListView.setAdapter(sellerReviewAdapter);
        
        // The user is read back with the key that createIntent used. getExtras() must be non-null
        // here.
        user = this.getIntent().getExtras().getParcelable(MyOrOthersReviewsTabletActivity.EXTRA_USER.toString());
        navigatedFromProfile = this.getIntent().getExtras().getBoolean(MyOrOthersReviewsTabletActivity.EXTRA_NAVIGATION_FLAG.toString());

        // settingsButton is dereferenced directly, so the header must already have called
        // getDesiredRightView.
        settingsButton.setVisibility(View.GONE);
        reviewImageView.setVisibility(View.GONE);
        reviewTitleText.setVisibility(View.GONE);
        reviewDescriptionText.setVisibility(View.GONE);
        reviewUserNameText.setVisibility(View.GONE);
        reviewDateText.setVisibility(View.GONE);
        
        // Set header icon size to 50dp
        int pixels = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        // The height and width are set on the icon's existing LayoutParams. These are non-null
        // only once the header has added ratingIcon to a parent.
        ratingIcon.getLayoutParams().height = pixels;
        ratingIcon.getLayoutParams().width = pixels;
        
       
        // restartLoader replaces any running loader with id 45 and passes no arguments. Each
        // onCreate therefore starts a fresh load through reviewsLoaderCallbacks.
        getLoaderManager().restartLoader(45, null, reviewsLoaderCallbacks);
                       
    }
    
    /**
     * Gives the gear button a ReviewsSettingsClickListener built with this activity. It does not
     * undo the GONE set in onCreate.
     */
    public void attachSettingsClickListener(){

        settingsButton.setOnClickListener(new ReviewsSettingsClickListener(this));

    }
}
