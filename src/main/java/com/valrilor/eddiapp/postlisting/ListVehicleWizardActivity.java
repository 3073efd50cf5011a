/*
 * Vehicle-listing wizard. onCreate reads the intent listing and sets the step list from
 * getChargeForListing. After the base onCreate builds the adapter, it caches step 0, the
 * VehicleTypeFragment, which then serves VehicleTypeSource listeners and getCurrentVehicleType.
 */
package com.valrilor.eddiapp.postlisting;

import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.category.CategoryBaseStep;
import com.valrilor.eddiapp.postlisting.category.PriceStep;
import com.valrilor.eddiapp.postlisting.filter.ConfirmFragment;
import com.valrilor.eddiapp.postlisting.filter.ItemDescriptionFragment;
import com.valrilor.eddiapp.postlisting.filter.ItemTitleFragment;
import com.valrilor.eddiapp.postlisting.filter.ListedTitleResolver;
import com.valrilor.eddiapp.postlisting.filter.VehicleTypeFragment;
import com.valrilor.eddiapp.postlisting.filter.VehicleTypeListener;
import com.valrilor.eddiapp.postlisting.filter.VehicleTypeSource;

public class ListVehicleWizardActivity extends AbstractBaseListItemWizardActivity
        implements VehicleTypeSource {

    static String CAR_TYPE_ID = "E71BCAED-CAE8-41E6-B3AA-77226DCD49AE";
    static String TRUCK_TYPE_ID = "101FE584-5344-4E1A-8D3A-AFD6673F0BAF";
    static String MOTORCYCLE_TYPE_ID = "C20896D6-0E22-432C-85D0-BFC89BC8E1CD";
    static String BOAT_TYPE_ID = "A3341081-2820-41DC-BA14-CFD2B194F797";


    private VehicleTypeFragment vehicleDetailsStep;
    private String[] defaultSteps = {
            VehicleTypeFragment.class.getName(),
            ItemTitleFragment.class.getName(),
            ItemDescriptionFragment.class.getName(),
            PriceStep.class.getName(),
            ConfirmFragment.class.getName()
    };
    /**
     * Holds the same classes in the same order as defaultSteps.
     */
    private String[] automobileSteps = {
            VehicleTypeFragment.class.getName(),
            ItemTitleFragment.class.getName(),
            ItemDescriptionFragment.class.getName(),
            PriceStep.class.getName(),
            ConfirmFragment.class.getName()
    };
    /**
     * Adds CategoryBaseStep before ConfirmFragment; it is used when getChargeForListing is true.
     */
    private String[] chargedSteps = {
            VehicleTypeFragment.class.getName(),
            ItemTitleFragment.class.getName(),
            ItemDescriptionFragment.class.getName(),
            PriceStep.class.getName(),
            CategoryBaseStep.class.getName(),
            ConfirmFragment.class.getName()
    };
    private String[] currentSteps = defaultSteps;

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public String[] getContentClassNames() {
        return currentSteps;
    }

    @Override
    public void registerListener(VehicleTypeListener listener) {
        // Requires onCreate to have cached vehicleDetailsStep; before that, this throws
        // NullPointerException.
        vehicleDetailsStep.addListener(listener);
    }

    public void setCurrentVehicleType(VehicleType vehicleType) {
    }

    @Override
    public VehicleType getCurrentVehicleType() {
        // Returns AUTOMOBILE until the step is cached.
        return vehicleDetailsStep != null ? vehicleDetailsStep.getVehicleType() : VehicleType.AUTOMOBILE;
    }

    @Override
    protected int getIconResource() {
        return 0;
    }

    @Override
    protected String getPostListingFragmentName() {
        return ListedTitleResolver.class.getName();
    }

    @Override
    public String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000001";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The intent listing is stored before super.onCreate, so the base onCreate keeps it
            // unless saved state supplies one.
            listing = extras.getParcelable(LISTING_EXTRA_KEY);
            if (listing != null && listing.getAutomobileType() != null) {
                try {
                    // The stored automobile type is uppercased before matching. An unknown name
                    // throws IllegalArgumentException, which is caught below.
                    VehicleType type = VehicleType.valueOf(listing.getAutomobileType().toUpperCase());
                    if (type.equals(VehicleType.AUTOMOBILE)) {
                        currentSteps = defaultSteps;
                    } else {
                        currentSteps = automobileSteps;
                    }
                } catch(IllegalArgumentException iae) {
                    currentSteps = automobileSteps;
                }
            }   
        }  
    	// The list used for the pager is set here from getChargeForListing alone, after the type
    	// check above.
    	currentSteps = defaultSteps;
    	if(getChargeForListing()) {
            currentSteps = chargedSteps;
        }
        else {
            currentSteps = defaultSteps;
        }
        super.onCreate(savedInstanceState);

        // The cast relies on VehicleTypeFragment staying first in every step list.
        vehicleDetailsStep = (VehicleTypeFragment) getAdapter().getOrCreateStep(0);

        setCenterCategoryIconImage(R.drawable.ico_product_cat_auto);

    }


}
