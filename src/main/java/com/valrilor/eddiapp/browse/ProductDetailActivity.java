/*
 * Opens a single listing in either ProductDetailFragment or ProductDetailFragment2. Callers build
 * the intent from a full Listing or from a listing id. For a Listing, the seller view is chosen by
 * comparing its user id with the signed-in user; for an id, it is chosen by the seller extra. The
 * browse position and slider set through setBrowseContext are static, and they are handed to the
 * chosen fragment class before the fragment is created. On tablets the bottom bar shows only for
 * ProductDetailFragment2.
 */
package com.valrilor.eddiapp.browse;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.social.facebook.FacebookShareFragment;
import com.valrilor.eddiapp.util.AppManager;

public class ProductDetailActivity extends AbstractBaseActivity {

    /**
     * Shared by all instances; the last setBrowseContext call wins.
     */
    private static BrowseSliderView slider;
    private static int browseListingPos;

    private Fragment detailFragment;

    private View bottomShadow;
    private View footerView;

    private final static String SELLER_EXTRA_KEY = "productdetail.isseller";

    public static Intent createIntentForListing(Context context, Listing listing) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("com.valrilor.eddiapp.listing", listing);
        // Reads the position from the last setBrowseContext call, so that call must come first for
        // the intent to carry the current position.
        intent.putExtra("selectedBrowseListingPos", browseListingPos);
        return intent;
    }

    /**
     * No position extra is added here, so onCreate reads 0, the default of getInt.
     */
    public static Intent createIntentForListingId(Context context, String listingId, boolean isSeller, boolean messageIconClicked) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("com.valrilor.eddiapp.listing.id", listingId);
        intent.putExtra(SELLER_EXTRA_KEY, isSeller );
        intent.putExtra("com.edd.eddiapp.msgiconclicked", messageIconClicked);
        return intent;
    }

    /**
     * Stores the browse position and slider used by the product detail fragments.
     * @param listingPos selected listing position in browse
     * @param renderer slider renderer handed to the fragment
     */
    public static void setBrowseContext(int listingPos, BrowseSliderView renderer) {
        browseListingPos = listingPos;
        slider = renderer;
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_product_container, null);
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }


    /**
     * The footer and its shadow always share one visibility.
     */
    public void setBottomBarVisible(boolean visible) {
        footerView.setVisibility(visible?View.VISIBLE:View.GONE);
        bottomShadow.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the Facebook share flow receives them; the callback manager is
        // static on FacebookShareFragment.
        FacebookShareFragment.callbackManager.onActivityResult(
                requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        requestRollup();

        super.onCreate(savedState);

        FragmentManager fragmentManager = getFragmentManager();
        // After recreation the fragment is found by its tag and reused instead of being added a
        // second time.
        detailFragment = fragmentManager.findFragmentByTag("ProductDetailFragment");
        if (detailFragment == null) {
            // Extras must be present, because getExtras() is dereferenced for every key.
            Listing listingForListingId = (Listing) getIntent().getExtras().getParcelable("com.valrilor.eddiapp.listing");
            String listingId = getIntent().getExtras().getString("com.valrilor.eddiapp.listing.id");
            int selectedBrowseListingPos = getIntent().getExtras().getInt("selectedBrowseListingPos");

            boolean isMessageIconClicked = getIntent().getExtras().getBoolean("com.edd.eddiapp.msgiconclicked");

            if(listingForListingId != null) {

                //If current user is seller, we show the product detail 1 screen
                if(listingForListingId.getUserId().equals(AuthManager.getCurrentUser().getEddiUserId())) {
                    // Browse position and slider are set on the fragment class itself, not on the
                    // new instance.
                    ProductDetailFragment.setSelectedListingPosFromBrowse(selectedBrowseListingPos);
                    ProductDetailFragment.setSliderRenderer(slider);
                    detailFragment = ProductDetailFragment.newInstanceForListingId(listingForListingId.getListingId());
                } else {
                    //Otherwise we show the product detail 2 screen
                    ProductDetailFragment2.setSelectedListingPosFromBrowse(selectedBrowseListingPos);
                    ProductDetailFragment2.setSliderRenderer(slider);
                    detailFragment = ProductDetailFragment2.newInstanceFromId(listingForListingId.getListingId(), isMessageIconClicked);

                }
            }
            else if(listingId != null) {

                    // The caller states seller mode here; a missing extra leads to
                    // ProductDetailFragment2.
                    if (getIntent().getExtras().getBoolean(SELLER_EXTRA_KEY, false)) {
                        ProductDetailFragment.setSelectedListingPosFromBrowse(selectedBrowseListingPos);
                        ProductDetailFragment.setSliderRenderer(slider);
                        detailFragment = ProductDetailFragment.newInstanceForListingId(listingId);
                    }
                    else {
                        //Otherwise we show the product detail 2 screen
                        ProductDetailFragment2.setSelectedListingPosFromBrowse(selectedBrowseListingPos);
                        ProductDetailFragment2.setSliderRenderer(slider);
                        detailFragment = ProductDetailFragment2.newInstanceFromId(listingId, isMessageIconClicked);
                    }
            } else{
                // With neither extra nothing is added, and the tablet bottom-bar setup below is
                // skipped too.
                return; // no listing and no listing id
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, detailFragment, "ProductDetailFragment");
            fragmentTransaction.commit();
            // Runs the commit at once so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }

        // footerView and bottomShadow are only looked up here, so setBottomBarVisible works only
        // after this tablet branch has run.
        if(AppManager.isTablet()) {
            footerView = findViewById(R.id.container_footer);
            bottomShadow = findViewById(R.id.product_imageview_shadow_above_bottom_bar);

            setBottomBarVisible( ProductDetailFragment2.class.isInstance(detailFragment));
        }
    }


}
