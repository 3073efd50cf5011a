/*
 * Screen for choosing badges to buy for one listing, which arrives in the intent. After auth
 * succeeds for request 65, a loader fetches the badges. setBadges then marks each one as purchased
 * or not from the listing, and fills either the phone pager with its detail fragment or the tablet
 * store and cart lists. Selection is stored on each Badge: inflateBaseLayout recounts the cart
 * figure and showRollup gathers ids and a total for checkout.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class EPlusActivity extends AbstractBaseActivity implements RequestCallback {

    private static final String LISTING_EXTRA = "eplus.listing";

    private static final int pagerViewId = R.id.eplus_fragment_pager;
    private static final int badgeViewId = R.id.eplus_fragment_badge;
    private static final int badgeLayoutRes = R.layout.inflatable_eplus_badge;

    /**
     * One instance is reused by every restartLoader call in onAuthorized.
     */
    private LoaderManager.LoaderCallbacks<List<Badge>> loaderCallbacks = new BadgesLoaderCallbacks(this);

    // ui references
    TextView cartText;
    /**
     * Set only in the tablet branch of onCreate, so these stay null on phones.
     */
    ListView storeList;
    ListView cartList;

    // data references
    int cartCount;
    /**
     * Created in setBadges on tablets only. A badge starts in the cart if it is selected and not
     * purchased, and in the store otherwise.
     */
    ArrayAdapter<Badge> storeAdapter;
    ArrayAdapter<Badge> cartAdapter;
    /**
     * The pager and list adapters hold these same Badge objects, so selections made through their
     * listeners are read here by inflateBaseLayout and showRollup.
     */
    List<Badge> badges;
    /**
     * Sum of the prices of selected, unpurchased badges, filled by showRollup along with badgeIds
     * for the checkout intent.
     */
    double total;
    ArrayList<String> badgeIds;
    Listing listing;

    // phone-specific vars
    EPlusFragment badgeFragment;
    BadgesFragment badgesFragment;

    FragmentManager fragmentManager;

    /**
     * onCreate reads the listing back under this same key with getParcelableExtra.
     */
    public static Intent newIntent(Context packageContext, Listing listing) {
        Intent toReturn = new Intent(packageContext, EPlusActivity.class);
        toReturn.putExtra(LISTING_EXTRA, listing);
        return toReturn;
    }

    // gives the listener classes of this package access to the private badge helpers
    static void displayBadge(EPlusActivity activity, Badge badge) {
        activity.showBadge(badge);
    }

    static void applyBadges(EPlusActivity activity, List<Badge> badges) {
        activity.setBadges(badges);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_eplus, null);
    }

    /**
     * Sets the badge and scrolls the badge viewer to it
     */
    private void showBadge(Badge badge) {
        badgeFragment.scrollToImageBottom();
        badgeFragment.setBadge(badge);
    }

    /**
     * Sets up the eplus list view for phone and tablet depending on screen
     * size
     * @param badges List of purchasable Eplus Badges
     */
    private void setBadges(List<Badge> badges) {
        // Requires listing, set in onCreate, because each badge's purchased flag is read from it.
        this.badges = badges;
        // set badge purchased state
        for(Badge badge : this.badges) {
            // Each known badge id maps to one listing flag. A badge that matches none of them
            // keeps its current purchased state.
            if(badge.getBadgeId().equals(Badge.BADGE_TYPE_1_GUID)) {
                badge.setPurchased(listing.hasBadgeType1());
            } else if(badge.getBadgeId().equals(Badge.BADGE_TYPE_5_GUID)) {
                badge.setPurchased(listing.hasBadgeType5());
            } else if(badge.getBadgeId().equals(Badge.BADGE_TYPE_3_GUID)) {
                badge.setPurchased(listing.hasBadgeType3());
            } else if(badge.getBadgeId().equals(Badge.BADGE_TYPE_6_GUID)) {
                badge.setPurchased(listing.hasBadgeType6());
            } else if(badge.getBadgeId().equals(Badge.BADGE_TYPE_2_GUID)) {
                badge.setPurchased(listing.hasBadgeType2());
            } else if(badge.getBadgeId().equals(Badge.BADGE_TYPE_7_GUID)) {
                badge.setPurchased(listing.hasBadgeType7());
            } else if(badge.getBadgeId().equals(Badge.BADGE_TYPE_4_GUID)) {
                badge.setPurchased(listing.hasBadgeType4());
            }
        }

        // begin phone-specific stuff
        if(!AppManager.isTablet()) {
            // set the pager to use the swipable badges
            badgesFragment.setBadges(this.badges, new BadgePagerListener(this, this.badges));

            // This call returns the pager's badge count. With zero badges the detail views stay
            // hidden; otherwise the badge the pager centres is shown.
            if(badgesFragment.getItemCount() == 0) {
                badgeFragment.hideViews();
            } else {
                badgeFragment.scrollToImageBottom();
                // Shows the badge on whatever page the pager is on after setBadges positioned it.
                badgeFragment.setBadge(badgesFragment.getBadge(badgesFragment.pager.getCurrentItem()));
            }
        }
        // begin tablet specific stuff
        else {
            // set the adapter to use the custom eplus badge adapter
            this.storeAdapter = new BadgeStoreAdapter(this, this);
            // Both lists use the same adapter class, so rows in either one carry a toggle that
            // BadgeBuyCheckListener routes to onBadgeSelectionChanged.
            this.cartAdapter = new BadgeStoreAdapter(this, this);
            this.storeList.setAdapter(storeAdapter);
            this.cartList.setAdapter(cartAdapter);
            this.storeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            this.cartList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            this.storeAdapter.clear();
            this.cartAdapter.clear();
            // Split by state; e.g. a selected badge that is already purchased stays in the store,
            // and an unselected one also stays there.
            for(Badge badge : this.badges) {
                if(badge.isSelected() && !badge.isPurchased()) {
                    this.cartAdapter.add(badge);
                } else {
                    this.storeAdapter.add(badge);
                }
            }
        }
    }

    private void setCartText(int amt) {
        // Builds a String so that setText doesn't treat the int as a string resource id.
        cartText.setText("" + amt);
    }

    private void hideRollup() {
    }

    /**
     * Tablet only, since it uses the list adapters. It moves the badge to the list that matches
     * its new state and scrolls that list to its last row, where the badge was appended. Then it
     * recounts the cart.
     */
    public void onBadgeSelectionChanged(Badge b, boolean nowSelected) {
        if(nowSelected) {
            storeAdapter.remove(b);
            cartAdapter.add(b);
            cartList.setSelection(cartList.getCount() - 1);
        } else {
            cartAdapter.remove(b);
            storeAdapter.add(b);
            storeList.setSelection(storeList.getCount() - 1);
        }
        inflateBaseLayout();
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return true;
    }

    @Override
    public void onAuthorized(int oldVersionCode) {
        // Only request code 65, the badge request passed to checkAuth, starts a load.
        // restartLoader fetches again on each successful auth, but BadgesLoaderCallbacks ignores
        // the results once badges are set.
        switch(oldVersionCode) {
            case 65:
                getLoaderManager().restartLoader(65, null, loaderCallbacks);
                break;
        }
    }

    @Override
    public void onAuthFailed(int oldVersionCode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.fragmentManager = getFragmentManager();

        // setup top nav bar
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        // One listener serves both the pay-now button and the cart button.
        CheckoutClickListener checkoutListener = new CheckoutClickListener(this);
        findViewById(R.id.eplus_btn_pay_now).setOnClickListener(checkoutListener);
        findViewById(R.id.btn_cart).setOnClickListener(checkoutListener);
        this.cartText = ((TextView)findViewById(R.id.eplus_tv_cart));

        // listing is null on a fresh instance, so it is read from the extra that newIntent writes.
        if(this.listing == null) {
            this.listing = getIntent().getParcelableExtra(LISTING_EXTRA);
        }

        // inflate layout variant
        if(!AppManager.isTablet()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Fragments are looked up by tag first, so after a recreation the ones the
            // FragmentManager restored are reused instead of being added twice.
            this.badgesFragment = (BadgesFragment)fragmentManager.findFragmentByTag("eplusBadgesFragment");
            if(this.badgesFragment == null) {
                this.badgesFragment = new BadgesFragment();
                transaction.replace(pagerViewId, this.badgesFragment, "eplusBadgesFragment");
            }
            // Set on found and new fragments alike, so the callback reaches this activity instance
            // rather than an earlier one.
            this.badgesFragment.setOnFragmentLifecycleListener(new BadgesLifecycleListener(this));

            this.badgeFragment = (EPlusFragment)fragmentManager.findFragmentByTag("eplusBadgeFragment");
            if(this.badgeFragment == null) {
                this.badgeFragment = new EPlusFragment();
                transaction.replace(badgeViewId, this.badgeFragment, "eplusBadgeFragment");
            }

            transaction.commit();
            // Runs the transaction now, so both fragments are attached before onCreate goes on.
            fragmentManager.executePendingTransactions();
        } else {
            // The tablet layout holds the detail fragment directly, so it is found by id. Auth and
            // loading start at once because there is no pager fragment to wait for.
            this.badgeFragment = (EPlusFragment) fragmentManager.findFragmentById(R.id.eplus_fragment);
            this.storeList = (ListView)findViewById(R.id.eplus_lv_store);
            this.cartList = (ListView)findViewById(R.id.eplus_lv_cart);
            AuthManager.checkAuth(65, RequestType.GET_EPLUS_BADGES, false, this, this);
        }
        // The cart shows 0 until badges load and selections change it.
        setCartText(0);
        hideRollup();
    }

    /*
     *
     * Utility Methods
     *
     */

    public void inflateBaseLayout() {
        // Recounts from scratch over every badge; e.g. three selected badges with one already
        // purchased show 2. badges must be set first, because the list is iterated.
        this.cartCount = 0;
        for(Badge badge : this.badges) {
            if(badge.isSelected() && !badge.isPurchased()) {
                cartCount++;
            }
        }
        setCartText(cartCount);
    }

    public void showRollup() {
        // Starts with a fresh list and a zero total on each call, so repeated checkouts don't add
        // up; e.g. selected unpurchased badges priced 2.0 and 3.5 give a total of 5.5.
        this.badgeIds = new ArrayList<>();
        this.total = 0.0;
        for(Badge badge : this.badges) {
            if(badge.isSelected() && !badge.isPurchased()) {
                this.badgeIds.add(badge.getBadgeId());
                this.total += badge.getBadgePrice();
            }
        }
    }

}
