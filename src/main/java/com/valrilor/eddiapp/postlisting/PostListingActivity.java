package com.valrilor.eddiapp.postlisting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.ListingCountLimitResponse;
import com.valrilor.eddiapp.views.SpinnerParams;

/**
 * Sell screen: the user picks item, vehicle or rental. The user's listing limit for that product
 * type is checked first; then the matching wizard opens, or the limit message with the choice to
 * continue anyway.
 */
public class PostListingActivity extends AbstractBaseActivity {
    private static final String ITEM_PRODUCT_TYPE = "00000000-0000-0000-0000-000000000000";
    private static final String VEHICLE_PRODUCT_TYPE = "00000000-0000-0000-0000-000000000001";
    private static final String RENTAL_PRODUCT_TYPE = "00000000-0000-0000-0000-000000000002";
    private static final int LIMIT_LOADER = 0;

    boolean errorDialogShowing = false;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_post_listing, null);
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    private void checkListingLimit(String productTypeId) {
        showCustomRollup((SpinnerParams) null);
        getLoaderManager().restartLoader(LIMIT_LOADER, null, new PostListingLoaderCallbacks(this, productTypeId));
    }

    public void onListItems(View view) {
        checkListingLimit(ITEM_PRODUCT_TYPE);
    }

    public void onListVehicle(View view) {
        checkListingLimit(VEHICLE_PRODUCT_TYPE);
    }

    public void onListRental(View view) {
        checkListingLimit(RENTAL_PRODUCT_TYPE);
    }

    String buildErrorMessage(ListingCountLimitResponse response, String productTypeId) {
        return BaseResponse.getErrorMessage(response);
    }

    /**
     * Opens the item wizard.
     */
    public void inflateBaseLayout() {
        startActivity(new Intent(this, ListItemWizardActivity.class));
    }

    /**
     * Opens the vehicle wizard.
     */
    public void hideRollup() {
        startActivity(new Intent(this, ListVehicleWizardActivity.class));
    }

    /**
     * Opens the rental wizard.
     */
    public void showRollup() {
        startActivity(new Intent(this, ListRentalWizardActivity.class));
    }
}
