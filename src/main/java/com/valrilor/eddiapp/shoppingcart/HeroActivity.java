/*
 * Shows a listing's image, title and badges, and ShoppingCartActivity starts it after a
 * transaction with status code 0. onCreate reads the listing id from the extra that createIntent
 * sets. onResume either redraws a listing already held or requests it through AuthManager with
 * request 16, and onAuthorized then restarts HeroLoaderCallbacks. The loaded listing is stored in
 * listing and drawn by inflateBaseLayout, which also stops location tracking. Back and the home
 * button both end by starting HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.ImageDisplayHelper;

public class HeroActivity extends AbstractBaseActivity implements RequestCallback {
    String listingId;
    Listing listing;
    private ImageView heroImage;
    private LoaderManager.LoaderCallbacks<Listing> loaderCallbacks = new HeroLoaderCallbacks(this);
    private TextView titleView;
    private LinearLayout productContainer;

    public static Intent createIntent(Context callingContext, String listingId) {
        Intent intent = new Intent(callingContext, HeroActivity.class);
        // The same key is read back in onCreate, so the two must stay equal.
        intent.putExtra("com.valrilor.eddiapp.listing.id", listingId);
        return intent;
    }

    final void inflateBaseLayout() {
        // The image is optional: a null or empty URL array, or any error from the loader, is
        // caught so the title and badges still render.
        try {
            ImageDisplayHelper.loadCroppedCornersImage(listing.getImageURLs()[0], heroImage, HeroActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView.setText(String.format(getResources().getString(R.string.shopping_cart_hero_these_badges), listing.getTitle()));
        // HeroLoaderCallbacks uses the best known location for its request, so tracking is stopped
        // once a listing is drawn.
        if (LocationTracker.isListening()) {
            LocationTracker.stopListening();
        }
        Badge.showBadges(this, listing, productContainer);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) { return inflater.inflate(R.layout.activity_shopping_hero, null); }

    public void setListing(Listing listing) {
        // listing must be non-null, and inflateBaseLayout runs before listingId is refreshed from
        // it.
        this.listing = listing;
        inflateBaseLayout();
        listingId = this.listing.getListingId();
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public void onAuthorized(int requestId) {
        switch (requestId) {
            case 16:
                // restartLoader drops any earlier loader for id 16, so each resume without a held
                // listing fetches it again.
                getLoaderManager().restartLoader(16, null, loaderCallbacks);
                break;
        }
    }

    public void requestListing(String listingId) {
        this.listingId = listingId;
        AuthManager.checkAuth(16, RequestType.LISTING_BY_LISTINGID, false, this, this);
    }

    @Override
    public void onAuthFailed(int requestId) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Started after the default back handling, so leaving this screen lands on HomeActivity,
        // with activities above an existing instance cleared.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heroImage = (ImageView) findViewById(R.id.iv_product);
        titleView = (TextView) findViewById(R.id.tv_listing_title);
        productContainer = (LinearLayout) findViewById(R.id.product_container_eplus);
        // getExtras is null when the intent carries no extras, so this needs an intent built by
        // createIntent.
        listingId = getIntent().getExtras().getString("com.valrilor.eddiapp.listing.id");
        findViewById(R.id.btn_overlay_close).setOnClickListener(new HeroOverlayCloseListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new HeroHomeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A listing kept from an earlier resume is redrawn without a new request.
        if (listing != null) {
            setListing(listing);
        } else {
            requestListing(listingId);
        }
    }
}
