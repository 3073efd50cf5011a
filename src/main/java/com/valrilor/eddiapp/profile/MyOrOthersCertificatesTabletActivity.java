/*
 * Shows one user's certificates on a tablet in two lists and a detail pane. Certificates whose
 * total progress is exactly 1.0 go to the left list and all others go to the right. The pane
 * starts fully hidden and shows the first left-hand certificate, if there is one. createIntent and
 * onCreate share the two extra keys to pass the user and a navigation flag. The header views come
 * from getDesiredCenterView and getDesiredRightView, and onCreate expects settingsButton to exist
 * already. updateRequirements and attachSettingsClickListener are public and work on views that
 * onCreate has looked up, so they must run only after onCreate.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.ImageSize;
import com.valrilor.eddiapp.net.dto.User;

import java.util.List;

public class MyOrOthersCertificatesTabletActivity extends AbstractHeaderActivity {
    
    /**
     * Key under which createIntent stores the User parcelable and onCreate reads it back; both
     * sides must use the same string.
     */
    public static String EXTRA_USER = "USER_OBJECT";
    /**
     * Key for the boolean that records whether the screen was opened from the profile;
     * createIntent writes it and onCreate reads it into navigatedFromProfile.
     */
    public static String EXTRA_NAVIGATION_FLAG = "NAVIGATION_FLAG";
    
    /**
     * Row layout passed to both list adapters, so both columns draw their rows the same way.
     */
    private static final int CERTIFICATE_ITEM_LAYOUT = R.layout.activity_myorothers_certificates_tablet_listview_certificate_view;
    
    private ButtonImageView settingsButton;
    private ImageView badgeIcon;

    ImageView certificateImageView;
    TextView certificateTitleText;
    TextView certificateDescriptionText;
    TextView certificateUserNameText;
    TextView certificateDateText;
    
    TextView requirement1Text;
    TextView requirement2Text;
    TextView requirement3Text;
    TextView requirement4Text;
    TextView requirement5Text;
    TextView requirement6Text;
    
    private ImageView requirement1Checkmark;
    private ImageView requirement2Checkmark;
    private ImageView requirement3Checkmark;
    private ImageView requirement4Checkmark;
    private ImageView requirement5Checkmark;
    private ImageView requirement6Checkmark;
    
    private ListView leftListView;
    private ListView rightListView;
    
    private ArrayAdapter<Certificate> unlockedAdapter;
    private ArrayAdapter<Certificate> inProgressAdapter;
    
    /**
     * Holds the list returned by user.getCertificates(); it is set in onCreate and read nowhere
     * else in this class.
     */
    private List<Certificate> certificates;
    
    User user;
    boolean navigatedFromProfile;
    

    /**
     * Packs the user and the flag into one Bundle and attaches it as the intent's extras, which
     * onCreate then reads through getIntent().getExtras().
     */
    public static Intent createIntent(Context context, User user, boolean navigatedFromProfile) {

        Intent intent = new Intent(context, MyOrOthersCertificatesTabletActivity.class);
        Bundle extras = new Bundle();        
        extras.putParcelable(MyOrOthersCertificatesTabletActivity.EXTRA_USER, user);
        extras.putBoolean(MyOrOthersCertificatesTabletActivity.EXTRA_NAVIGATION_FLAG, navigatedFromProfile);
        intent.putExtras(extras);
        return intent;
    }
    
    
    /**
     * Marks each of the six requirement rows from the certificate's six isRequirementNMet flags. A
     * met requirement gets full opacity (1.0) and a visible checkmark; an unmet one is dimmed to
     * 0.4 and its checkmark is removed with GONE. It changes only alpha and checkmark visibility,
     * so requirement texts that onCreate hid stay hidden. cert must be non-null and the views must
     * already be looked up.
     */
    public void updateRequirements(Certificate cert){
        
        if (!cert.isRequirement1Met()){
            requirement1Text.setAlpha(0.4f);
            requirement1Checkmark.setVisibility(View.GONE);
        }else{
            requirement1Text.setAlpha(1.0f);
            requirement1Checkmark.setVisibility(View.VISIBLE);
        }
        
        if (!cert.isRequirement2Met()){
            requirement2Text.setAlpha(0.4f);
            requirement2Checkmark.setVisibility(View.GONE);
        }else{
            requirement2Text.setAlpha(1.0f);
            requirement2Checkmark.setVisibility(View.VISIBLE);
        }
        
        if (!cert.isRequirement3Met()){          
            requirement3Text.setAlpha(0.4f);
            requirement3Checkmark.setVisibility(View.GONE);
        }else{
            requirement3Text.setAlpha(1.0f);
            requirement3Checkmark.setVisibility(View.VISIBLE);
        }
        
        if (!cert.isRequirement4Met()){
            requirement4Text.setAlpha(0.4f);
            requirement4Checkmark.setVisibility(View.GONE);
        }else{
            requirement4Text.setAlpha(1.0f);
            requirement4Checkmark.setVisibility(View.VISIBLE);
        }
        
        if (!cert.isRequirement5Met()){
            requirement5Text.setAlpha(0.4f);
            requirement5Checkmark.setVisibility(View.GONE);
        }else{
            requirement5Text.setAlpha(1.0f);
            requirement5Checkmark.setVisibility(View.VISIBLE);
        }
        
        if (!cert.isRequirement6Met()){
                requirement6Text.setAlpha(0.4f);
                requirement6Checkmark.setVisibility(View.GONE);
        }else{
            requirement6Text.setAlpha(1.0f);
            requirement6Checkmark.setVisibility(View.VISIBLE);
        }   
        
        
    }
    

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }
    
    @Override
    protected int getContentView() {
        // The same layout id is returned by MyOrOthersReviewsTabletActivity, so any view id looked
        // up here must exist in that shared layout.
        return R.layout.activity_tablet_user_anotheruser_profile_certificates_or_reviews_layout;
    }
    

    @Override
    protected View getDesiredCenterView() {
        
        // Builds a new badge ImageView on each call and keeps it in badgeIcon.
        badgeIcon = new ImageView(this);
        badgeIcon.setImageResource(R.drawable.icon_badge_normal);

        return badgeIcon;
    }
    
    
    /**
     * settingsButton is assigned only here. onCreate and attachSettingsClickListener use it without a null
     * check, so the header must have asked for this view by the time super.onCreate returns.
     */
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
        // Every lookup below uses its result without a null check, so the layout from
        // getContentView must be in place once super.onCreate returns.
        super.onCreate(savedInstanceState);

        certificateImageView = (ImageView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_ImageView_ID);
        certificateTitleText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_title_text_ID);
        certificateDescriptionText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_description_text_ID);
        certificateUserNameText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_UserName_text_ID);
        certificateDateText = (TextView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_CertificateOrReview_date_text_ID);
        
        requirement1Text = (TextView)this.findViewById(R.id.activity_tablet_user_certificate_requirement1_description_text_ID);
        requirement2Text = (TextView)this.findViewById(R.id.activity_tablet_user_certificate_requirement2_description_text_ID);
        requirement3Text = (TextView)this.findViewById(R.id.activity_tablet_user_certificate_requirement3_description_text_ID);
        requirement4Text = (TextView)this.findViewById(R.id.activity_tablet_user_certificate_requirement4_description_text_ID);
        requirement5Text = (TextView)this.findViewById(R.id.activity_tablet_user_certificate_requirement5_description_text_ID);
        requirement6Text = (TextView)this.findViewById(R.id.activity_tablet_user_certificate_requirement6_description_text_ID);
                
        requirement1Checkmark = (ImageView)this.findViewById(R.id.cert_requirement1_checkmark_imageview_ID);
        requirement2Checkmark = (ImageView)this.findViewById(R.id.cert_requirement2_checkmark_imageview_ID);
        requirement3Checkmark = (ImageView)this.findViewById(R.id.cert_requirement3_checkmark_imageview_ID);
        requirement4Checkmark = (ImageView)this.findViewById(R.id.cert_requirement4_checkmark_imageview_ID);
        requirement5Checkmark = (ImageView)this.findViewById(R.id.cert_requirement5_checkmark_imageview_ID);
        requirement6Checkmark = (ImageView)this.findViewById(R.id.cert_requirement6_checkmark_imageview_ID);
        
        leftListView = (ListView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_leftColumnListView_ID);
        rightListView = (ListView)this.findViewById(R.id.activity_tablet_user_anotheruser_certificate_or_reviews_layout_rightColumnListView_ID);
        // Moves the left list's scrollbar to its left edge; the right list keeps the default
        // position.
        leftListView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);


        // Two separate adapters of the same class back the two columns, so adding to one never
        // shows up in the other.
        unlockedAdapter = new CertificateListAdapter(this, this, MyOrOthersCertificatesTabletActivity.CERTIFICATE_ITEM_LAYOUT);
        inProgressAdapter = new CertificateListAdapter(this, this, MyOrOthersCertificatesTabletActivity.CERTIFICATE_ITEM_LAYOUT);
        
        leftListView.setAdapter(unlockedAdapter);
        rightListView.setAdapter(inProgressAdapter);
        
        // getExtras() is dereferenced directly, so the activity must be started with an intent
        // that carries extras, as createIntent builds. Calling toString() on a String returns the
        // same key.
        user = this.getIntent().getExtras().getParcelable(MyOrOthersCertificatesTabletActivity.EXTRA_USER.toString());
        navigatedFromProfile = this.getIntent().getExtras().getBoolean(MyOrOthersCertificatesTabletActivity.EXTRA_NAVIGATION_FLAG.toString());
        // user.getSingleName() throws NullPointerException here if the intent lacked a User under
        // EXTRA_USER.
        Log.e("app","This user is: "+ user.getSingleName());
        Log.e("app","Navigated from my profile? :"+ navigatedFromProfile);

        // The fill loop below starts from empty adapters.
        unlockedAdapter.clear();
        inProgressAdapter.clear();

        certificates = user.getCertificates();
        
        // completed certificates go to the left column, the rest to the right
        for(Certificate cert : user.getCertificates()){

            // The test is an exact float comparison. For example, 1.0f goes to the left list,
            // while 0.999f or any value above 1.0 goes to the right.
            if (cert.getTotalProgress() == 1.00f){
                unlockedAdapter.add(cert);
            }else{
                inProgressAdapter.add(cert);
            }

        }

 
        
        // Every field of the detail pane starts hidden, whether or not a certificate is selected.
        // The block below fills the fields and shows the ones it fills.
        certificateImageView.setVisibility(View.GONE);
        certificateTitleText.setVisibility(View.GONE);
        certificateDescriptionText.setVisibility(View.GONE);
        certificateUserNameText.setVisibility(View.GONE);
        certificateDateText.setVisibility(View.GONE);
        requirement1Text.setVisibility(View.GONE);
        requirement2Text.setVisibility(View.GONE);
        requirement3Text.setVisibility(View.GONE);
        requirement4Text.setVisibility(View.GONE);
        requirement5Text.setVisibility(View.GONE);
        requirement6Text.setVisibility(View.GONE);
        requirement1Checkmark.setVisibility(View.GONE);
        requirement2Checkmark.setVisibility(View.GONE);
        requirement3Checkmark.setVisibility(View.GONE);
        requirement4Checkmark.setVisibility(View.GONE);
        requirement5Checkmark.setVisibility(View.GONE);
        requirement6Checkmark.setVisibility(View.GONE);           
        
        // The pane fills only from the left list. For example, a user with three certificates that
        // are all in progress keeps the whole pane hidden.
        if(unlockedAdapter.getCount()>0){
        
            // initialize with first cert   
            certificateImageView.setImageResource(unlockedAdapter.getItem(0).getImageResource(MyOrOthersCertificatesTabletActivity.this, ImageSize.Small, false));
            // Item 0 is the first certificate with progress 1.0, in the order
            // user.getCertificates() returned them.
            certificateTitleText.setText(unlockedAdapter.getItem(0).getName());
            certificateDescriptionText.setText(unlockedAdapter.getItem(0).getDescription());
            certificateImageView.setVisibility(View.VISIBLE);
            certificateTitleText.setVisibility(View.VISIBLE);
            certificateDescriptionText.setVisibility(View.VISIBLE);

            // At progress 1.0 the user-name line reads "Unlocked by: " followed by the user's
            // single name and is made visible.
            if (unlockedAdapter.getItem(0).getTotalProgress() == 1.00f){
                certificateUserNameText.setText("Unlocked by: " + user.getSingleName());
                certificateUserNameText.setVisibility(View.VISIBLE);
            }
            else{
                // INVISIBLE hides these two fields but keeps the space they take up in the layout,
                // unlike GONE.
                certificateUserNameText.setVisibility(View.INVISIBLE);
                certificateDateText.setVisibility(View.INVISIBLE);
            }

        }
        // The header gear is hidden at the end of onCreate, and a listener attached later does not
        // make it visible again.
        settingsButton.setVisibility(View.GONE);
       
    }

    
    /**
     * Gives the gear button a CertificatesSettingsClickListener built with this activity.
     * settingsButton is dereferenced directly, so this works only after the header has created it.
     */
    public void attachSettingsClickListener(){

        settingsButton.setOnClickListener(new CertificatesSettingsClickListener(this));

    }

}
