/*
 * Shows the signed-in user's profile: name, picture, completed-badge count, a star-rating button,
 * and a top and bottom fragment container that switch between a default layout, a certificate
 * (badges) pager with detail, and a review (ratings) pager with detail. onResume clears user and
 * asks AuthManager to authorize request 37; onAuthorized then restarts the user loader and chains
 * request 45, which restarts the reviews loader. The shared fields user, certificates and reviews
 * are package-visible, and the package-visible refresh and count methods read them. mode, changed
 * only through setMode, decides which refresh refreshCurrentTab runs. On phones the tabs are
 * fragment swaps kept on the back stack; on tablets the badges and ratings buttons open separate
 * activities instead.
 */
package com.valrilor.eddiapp.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;
import com.valrilor.eddiapp.SimpleLayoutFragment;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserReview;
import com.valrilor.eddiapp.postlisting.PostListingActivity;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.valrilor.eddiapp.util.TimeUtils;
import com.valrilor.eddiapp.views.SpinnerParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProfileActivity extends AbstractBaseActivity implements RadioImageSelectListener, RequestCallback {
    private static final int topContainerId = R.id.profile_main_container_fragment_top;
    private static final int bottomContainerId = R.id.profile_main_container_fragment_bottom;
    static final String TAG8 = ProfileActivity.class.getSimpleName();
    private static int birdBackground = R.drawable.userprofile_background_image_bird;
    private static int planetBackground = R.drawable.userprofile_background_image_blueplanet;
    private static int flowersBackground = R.drawable.userprofile_background_image_smallflowers;
    public static final String BG_IMAGE_KEY = "com.valrilor.eddiapp.current_bg_image";

    /**
     * Indexed by bgImageIndex, which comes from Random.nextInt(backgroundImages.length), so with
     * three entries it is always 0, 1 or 2 and safe to use as an index after a restore.
     */
    public static int[] backgroundImages = {birdBackground, planetBackground, flowersBackground};
    private ViewGroup topContainer, bottomContainer;
    private FragmentManager fragmentManager;
    private Fragment topFragment, bottomFragment;
    /**
     * Current tab; null until setMode(DEFAULT) at the end of onCreate, so refreshCurrentTab and
     * onBackPressed depend on onCreate having finished.
     */
    private ProfileTab mode;
    /**
     * Cleared in onResume and replaced in onAuthorized by the cached current user or, if that is
     * null, an empty User.
     */
    User user;
    private Resources resources;
    /**
     * reviews and certificates start as empty lists in onCreate, so hideRollup's loop and the
     * refresh null checks pass even before any loader has delivered.
     */
    List<UserReview> reviews;
    List<Certificate> certificates;

    // UI items
    private TextView fullNameView, badgeCountView, alertsCountView, messagesCountView;
    /**
     * Found only on tablets in setupDefaultViews; on phones they stay null and only the phone
     * branches of the count updaters run.
     */
    private View messagesContainer, alertsContainer;
    private ImageView userPictureView, backgroundView, alertsIcon, messagesIcon;
    private RadioImageView badgesButton, ratingsButton;

    /**
     * Set only on tablets; on phones it stays 0 but is still written to the saved state.
     */
    private int bgImageIndex;
    /**
     * Loader ids used with these: 37 for the user, 45 for reviews, 7 for alerts and 9 for
     * messages.
     */
    private LoaderManager.LoaderCallbacks<User> userLoaderCallbacks = new ProfileUserLoaderCallbacks(this);
    private LoaderManager.LoaderCallbacks<int[]> messageCountLoaderCallbacks = new FirstStatLoaderCallbacks(this);
    private LoaderManager.LoaderCallbacks<int[]> alertCountLoaderCallbacks = new SecondStatLoaderCallbacks(this);
    private LoaderManager.LoaderCallbacks<List<UserReview>> reviewsLoaderCallbacks = new ProfileReviewsLoaderCallbacks(this);

    /**
     * Acts only in BADGES mode once certificates and user are set. topFragment and bottomFragment
     * must then be the certificate pager and detail fragments, or the casts fail.
     */
    final void refreshBadges() {
        if (mode.equals(ProfileTab.BADGES) && certificates != null && user != null) {
            CertificatesPagerFragment p1 = (CertificatesPagerFragment) topFragment;
            CertificateFragment r1 = (CertificateFragment) bottomFragment;

            p1.setCertificates(certificates, new CertificatePageSelectedListener(this, p1, r1));

            // Counts what the pager holds after setCertificates, not the raw list, so the empty
            // state follows the pager's own filtering or grouping if it applies any.
            int numCertificates = p1.getItemCount();
            if (numCertificates == 0)
                r1.showEmptyState();
            else {
                r1.scrollToImageBottom();
                // The detail pane starts on the pager's default position rather than index 0, so
                // the page the pager opens on and the shown certificate match.
                Certificate selectedCertificate = p1.getCertificate(p1.getDefaultPosition());
                r1.showCertificate(selectedCertificate, user.getSingleName());
            }
        }
    }

    /**
     * Needs setupDefaultViews to have found the count views first. Tablets show the bare number in
     * a container hidden at zero. Phones build a label: 3 gives "3 " plus the plural string, 1
     * gives "1 " plus the singular, and 0 gives only the plural string with the icon deselected.
     */
    final void updateMessageCount(int messageCount) {
        if (AppManager.isTablet()) {
            messagesContainer.setVisibility(messageCount > 0 ? View.VISIBLE : View.INVISIBLE);
            messagesCountView.setText(messageCount + "");
        }
        else {
            messagesCountView.setText((messageCount > 0 ? messageCount + " " : "") +
                    (messageCount == 1 ? getResources().getString(R.string.profile_message) : getResources().getString(R.string.profile_messages)));
            messagesIcon.setSelected(messageCount > 0);
        }
    }

    /**
     * Same rules as updateMessageCount, applied to the alert views and strings.
     */
    final void updateAlertCount(int alertCount) {
        if (AppManager.isTablet()) {
            alertsContainer.setVisibility(alertCount > 0 ? View.VISIBLE : View.INVISIBLE);
            alertsCountView.setText(alertCount + "");
        } else {
            alertsCountView.setText((alertCount > 0 ? alertCount + " " : "") +
                    (alertCount == 1 ? getResources().getString(R.string.profile_alert) : getResources().getString(R.string.profile_alerts)));
            alertsIcon.setSelected(alertCount > 0);
        }
    }

    /**
     * Keeps the two radio buttons in step with mode: at most one is checked, and DEFAULT unchecks
     * both.
     */
    private void setMode(ProfileTab desiredMode) {
        mode = desiredMode;
        badgesButton.setChecked(mode == ProfileTab.BADGES);
        ratingsButton.setChecked(mode == ProfileTab.RATINGS);
    }

    /**
     * The average is rounded to the nearest half star, e.g. 3.7 shows 3.5 stars; values outside
     * 0 to 5 fall back to btn_profile_rating_normal. Also makes the button visible, since onCreate
     * hides it.
     */
    private void setRatingButton(double averageRating) {
        ratingsButton.setVisibility(View.VISIBLE);
        // Math.round returns a long, so halving it yields exact multiples of 0.5 and the == tests
        // below are reliable; ties round up, e.g. 2.25 gives round(4.5) = 5, so 2.5 stars.
        averageRating = Math.round(averageRating * 2) / 2.0;
        if (averageRating == 0.0)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_0_stars);
        else if (averageRating == 0.5)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_05_stars);
        else if (averageRating == 1.0)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_1_stars);
        else if (averageRating == 1.5)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_15_stars);
        else if (averageRating == 2.0)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_2_stars);
        else if (averageRating == 2.5)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_25_stars);
        else if (averageRating == 3.0)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_3_stars);
        else if (averageRating == 3.5)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_35_stars);
        else if (averageRating == 4.0)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_4_stars);
        else if (averageRating == 4.5)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_45_stars);
        else if (averageRating == 5.0)
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_5_stars);
        else
            ratingsButton.setImageResource(R.drawable.btn_profile_rating_normal);
    }

    /**
     * Requires user and certificates to be non-null; fills the header once user data has arrived.
     */
    final void hideRollup() {
        fullNameView.setText(user.getWholeName());

        // Count how many certificates have reached 100% completion
        int numComplete = 0;
        for (Certificate certificate : certificates)
            if (certificate.getTotalProgress() == 1.0f)
                numComplete++;
        badgeCountView.setText(String.valueOf(numComplete));

        // Writes 0.0 back into the user object, so later reads of the average rating also see 0.0
        // instead of null.
        if (user.getAverageRating() == null)
            user.setAverageRating(0.0);

        setRatingButton(user.getAverageRating());
        loadProfilePicture();
    }

    private void loadProfilePicture() {
        Log.d("EDDI", "THUMBNAIL: " + user.getImageThumbnailURL());
        ImageDisplayHelper.loadProfileImage(user.getImageThumbnailURL(), userPictureView, this);
    }

    /**
     * Switching on a null mode would throw a NullPointerException, so this must run after setMode.
     */
    private void refreshCurrentTab() {
        switch (mode) {
            case DEFAULT:
                setupDefaultViews();
                break;
            case BADGES:
                refreshBadges();
                break;
            case RATINGS:
                refreshReviews();
                break;
        }
    }


    /**
     * Looks the views up again on every call because on phones they live inside the default
     * fragments, which are replaced by tab fragments and brought back by popBackStack with new
     * views; on tablets they sit in the activity layout. Does nothing outside DEFAULT mode.
     */
    final void setupDefaultViews() {

        resources = getResources();

        if (mode.equals(ProfileTab.DEFAULT)) {
            TextView joinedView, locationView;

            if (!AppManager.isTablet()) {

                joinedView = (TextView) topContainer.findViewById(R.id.profile_main_tv_joined);
                locationView = (TextView) topContainer.findViewById(R.id.profile_main_tv_location);
                alertsCountView = (TextView) bottomContainer.findViewById(R.id.tv_profile_alerts);
                messagesCountView = (TextView) bottomContainer.findViewById(R.id.tv_profile_messages);
                alertsIcon = (ImageView) bottomContainer.findViewById(R.id.btn_profile_alerts);
                messagesIcon = (ImageView) bottomContainer.findViewById(R.id.btn_profile_messages);
            } else {

                joinedView = (TextView) findViewById(R.id.profile_main_tv_joined);
                locationView = (TextView) findViewById(R.id.profile_main_tv_location);

                alertsCountView = (TextView) findViewById(R.id.tv_profile_alerts);
                messagesCountView = (TextView) findViewById(R.id.tv_profile_messages);
                alertsIcon = (ImageView) findViewById(R.id.btn_profile_alerts);
                messagesIcon = (ImageView) findViewById(R.id.btn_profile_messages);

                // Both count containers start invisible and only appear once a count above zero
                // arrives.
                messagesContainer = findViewById(R.id.container_messaages_count);
                alertsContainer = findViewById(R.id.container_alerts_count);
                messagesContainer.setVisibility(View.INVISIBLE);
                alertsContainer.setVisibility(View.INVISIBLE);
            }

            // Called from onResume, user has just been cleared, so only the view lookups happen;
            // labels and count loaders wait until user is set again.
            if (user != null) {
                // The signup timestamp is a slash-separated date reformatted with the "MMM d,
                // yyyy" pattern and shown as a label with a bold value.
                String formattedDateString = TimeUtils.reformatSlashDate(user.getTimestamp(), "MMM d, yyyy");
                joinedView.setText(TextFormats.labelWithBoldValue(resources.getString(R.string.profile_joined), formattedDateString));

                Spanned locationStr = user.getLocationText(getResources());
                if (locationStr != null) {
                    locationView.setVisibility(View.VISIBLE);
                    locationView.setText(locationStr);
                } else {
                    locationView.setVisibility(View.GONE);
                }
                // restartLoader rather than initLoader, so each call discards the previous loader
                // and fetches fresh counts.
                getLoaderManager().restartLoader(7, null, alertCountLoaderCallbacks);
                getLoaderManager().restartLoader(9, null, messageCountLoaderCallbacks);
            }
        }

    }


    /**
     * Unlike refreshBadges it does not need user, and it always opens on the first review.
     */
    final void refreshReviews() {
        if (mode.equals(ProfileTab.RATINGS) && reviews != null) {
            ReviewPagerFragment cp1 = (ReviewPagerFragment) topFragment;
            ReviewFragment cn1 = (ReviewFragment) bottomFragment;

            cp1.setReviews(reviews, new ReviewPageSelectedListener(this, cp1, cn1));

            int numReviews = cp1.getItemCount();
            if (numReviews == 0)
                cn1.showEmptyState();
            else {
                cn1.scrollToTop();
                UserReview selectedReview = cp1.getReview(0);
                cn1.setReview(selectedReview);
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with no parent; the base class is left to attach the returned view.
        return inflater.inflate(R.layout.activity_profile_main, null);
    }

    @Override
    // required from RadioImageSelectListener
    public void onRadioImageSelected(RadioImageView chosenButton) {

        // Tapping an unchecked button opens that tab; tapping the checked button, or passing null,
        // returns to the default view. onBackPressed relies on this by re-sending the checked
        // button.
        if (chosenButton != null && !chosenButton.isChecked()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Moving straight from one tab to the other first pops the old tab's entry, so at most
            // one tab entry sits above the default fragments.
            if (!mode.equals(ProfileTab.DEFAULT))
                fragmentManager.popBackStack(); // Override old fragments

            // The back-stack entry is what lets a later popBackStack restore the default
            // fragments.
            transaction.addToBackStack(null);

            if (badgesButton.equals(chosenButton)) {
                // On tablets a separate activity opens and mode stays DEFAULT, so no fragment is
                // changed here.
                if (AppManager.isTablet())
                     startActivity(MyOrOthersCertificatesTabletActivity.createIntent(this, user, true));
                else {
                    // A fragment still held under its tag is reused, and no replace is queued for
                    // that container.
                    topFragment = fragmentManager.findFragmentByTag("certificatesFragment");
                    if (topFragment == null) {
                        topFragment = new CertificatesPagerFragment();
                        transaction.replace(topContainerId, topFragment, "certificatesFragment");
                    }

                    if (!AppManager.isTablet()) {
                        bottomFragment = fragmentManager.findFragmentByTag("certificateFragment");
                        if (bottomFragment == null) {
                            bottomFragment = new CertificateFragment();
                            transaction.replace(bottomContainerId, bottomFragment, "certificateFragment");
                        }
                    }
                    setMode(ProfileTab.BADGES);
                }
            } else if (ratingsButton.equals(chosenButton)) {
                if (AppManager.isTablet())
                    startActivity(MyOrOthersReviewsTabletActivity.createIntent(this, user, true));
                else {
                    topFragment = fragmentManager.findFragmentByTag("reviewsFragment");
                    if (topFragment == null) {
                        topFragment = new ReviewPagerFragment();
                        transaction.replace(topContainerId, topFragment, "reviewsFragment");
                    }

                    if (!AppManager.isTablet()) {
                        bottomFragment = fragmentManager.findFragmentByTag("reviewFragment");
                        if (bottomFragment == null) {
                            bottomFragment = new ReviewFragment();
                            transaction.replace(bottomContainerId, bottomFragment, "reviewFragment");
                        }
                    }
                    setMode(ProfileTab.RATINGS);
                }
            }

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } else {
            // Pops the tab transaction so the default fragments return.
            fragmentManager.popBackStack(); // Replace new fragments with old
            setMode(ProfileTab.DEFAULT);
        }
        // Runs the commit or pop now, so the fragments are attached before refreshCurrentTab
        // refreshes them.
        fragmentManager.executePendingTransactions();

        // The newly shown tab is filled from user, certificates or reviews already in memory,
        // without waiting for a loader.
        refreshCurrentTab();
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    public void onAuthorized(int requestType) {
        // Request 37 leads to 45: the profile load is started first and the reviews authorization
        // is requested only after it; any other code is ignored.
        switch (requestType) {
            case 37:
                showCustomRollup((SpinnerParams) null);
                // user is non-null from here on, even when no cached user exists.
                user = AuthManager.getCurrentUser();
                if (user == null)
                    user = new User();
                getLoaderManager().restartLoader(37, null, userLoaderCallbacks);
                AuthManager.checkAuth(45, RequestType.REVIEWS_BY_USER_ID, true, this, this);
                break;
            case 45:
                getLoaderManager().restartLoader(45, null, reviewsLoaderCallbacks);
                break;
        }
    }

    @Override
    public void onAuthFailed(int requestCode) {
        // Only a failure for request 37 is handled, by replacing the spinner with the content.
        switch (requestCode) {
            case 37:
                showContent();
                break;
        }
    }

    public void onAlerts(View view) {
        startActivity(new Intent(this, AlertsActivity.class));
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Inside a tab, back closes the tab instead of the activity.
        if (mode.equals(ProfileTab.DEFAULT)) {
            finish();
        } else {
            if (mode.equals(ProfileTab.BADGES))
                onRadioImageSelected(badgesButton);
            else
                onRadioImageSelected(ratingsButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestRollup();
        FragmentTransaction transaction;
        reviews = new ArrayList<UserReview>();
        certificates = new ArrayList<Certificate>();

        resources = getResources();

        // Retrieve all widgets
        fragmentManager = getFragmentManager();
        fullNameView = (TextView) findViewById(R.id.profile_main_tv_fullname);
        badgesButton = (RadioImageView) findViewById(R.id.profile_main_btn_badges);
        badgeCountView = (TextView) findViewById(R.id.profile_main_tv_badgecount);
        ratingsButton = (RadioImageView) findViewById(R.id.profile_main_btn_ratings);
        userPictureView = (ImageView) findViewById(R.id.profile_main_imgview_userpicture);
        backgroundView = (ImageView) findViewById(R.id.profile_main_imgview_userbg);
        topContainer = (ViewGroup) findViewById(topContainerId);
        bottomContainer = (ViewGroup) findViewById(bottomContainerId);

        // Registers this activity as the selection listener of both buttons.
        badgesButton.setGroup(this);
        ratingsButton.setGroup(this);

        // Restores the tablet background from the index saved in onSaveInstanceState.
        if (savedInstanceState != null && AppManager.isTablet()) {
            bgImageIndex = savedInstanceState.getInt(BG_IMAGE_KEY);
            backgroundView.setImageDrawable(getResources()
                    .getDrawable(ProfileActivity.backgroundImages[bgImageIndex]));
        }

        // The ratings button stays hidden until the user's rating is known
        ratingsButton.setVisibility(View.INVISIBLE);

        // Default fragments are added only on a fresh start; on recreation the FragmentManager
        // restores the existing ones.
        if (savedInstanceState == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.add(topContainerId,
                    new SimpleLayoutFragment(R.layout.fragment_profile_main_top_default));

            if (AppManager.isTablet()) {
                // Pick a random background image on tablets
                this.bgImageIndex = new Random().nextInt(backgroundImages.length);
                backgroundView.setImageDrawable(getResources().getDrawable(backgroundImages[this.bgImageIndex]));
            }

            if (!AppManager.isTablet())
                transaction.add(bottomContainerId,
                        new SimpleLayoutFragment(R.layout.fragment_profile_main_bottom_default));
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
            // Runs the transaction now so the default layouts exist before setupDefaultViews looks
            // up their views.
            fragmentManager.executePendingTransactions();
        }
        // Also runs after a recreation, so the screen always reopens in the default mode with both
        // buttons unchecked.
        setMode(ProfileTab.DEFAULT);
    }

    public void onEditProfile(View view) {
        Intent intent = new Intent(this, SettingsMainActivity.class);
        AbstractSettingsActivity.putOptionKey(intent,
                R.string.settings_your_profile);
        startActivity(intent);
    }

    public void onHistory(View view) {
        startActivity(new Intent(this, BuySellHistoryActivity.class));
    }

    public void onMessages(View view) {
        startActivity(new Intent(this, MessagesActivity.class));
    }

    public void onMyListings(View view) {
        startActivity(new Intent(this, MyListingsActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner stays until the auth and loader chain that starts here delivers a new user.
        this.user = null;
        showCustomRollup((SpinnerParams) null);
        AuthManager.checkAuth(37, RequestType.USERPROFILE_BY_USERID, true, this, this);

        refreshCurrentTab();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved on every device type; only tablets read it back in onCreate.
        savedInstanceState.putInt(BG_IMAGE_KEY, bgImageIndex);
    }

    public void onSell(View view) {
        startActivity(new Intent(this, PostListingActivity.class));
    }

    public void onSettings(View view) {
        startActivity(new Intent(this, SettingsMainActivity.class));
    }

    public void onWatchList(View view) {
        startActivity(new Intent(this, WatchListActivity.class));
    }

}
