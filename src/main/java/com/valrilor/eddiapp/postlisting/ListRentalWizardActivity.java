/*
 * Rental-listing wizard with a fixed step list, charged or not. After the base onCreate builds the
 * adapter, it caches the first two steps, the rental type and property type fragments. The
 * PropertyTypeHost and RentalTypeHost methods route listener registration and current-value
 * queries to those cached steps.
 */
package com.valrilor.eddiapp.postlisting;

import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.category.CategoryBaseStep;
import com.valrilor.eddiapp.postlisting.rental.ConfirmRentalStep;
import com.valrilor.eddiapp.postlisting.rental.DescriptionStep;
import com.valrilor.eddiapp.postlisting.rental.PropertyTypeHost;
import com.valrilor.eddiapp.postlisting.rental.RentalDetailsStep;
import com.valrilor.eddiapp.postlisting.rental.RentalListedField;
import com.valrilor.eddiapp.postlisting.rental.RentalLocationStep;
import com.valrilor.eddiapp.postlisting.rental.RentalPriceField;
import com.valrilor.eddiapp.postlisting.rental.RentalPropertyTypeFragment;
import com.valrilor.eddiapp.postlisting.rental.RentalTitleSection;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeFragment;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeHost;
import com.valrilor.eddiapp.postlisting.rental.RentalTypeListener;
import com.valrilor.eddiapp.postlisting.rental.StringSelectionListener;

public class ListRentalWizardActivity extends AbstractBaseListItemWizardActivity implements PropertyTypeHost, RentalTypeHost {

    static String RESIDENTIAL_TYPE_ID = "9C5B66F0-C93B-4FC6-8260-1C0138EA99A9";
    static String COMMERCIAL_TYPE_ID = "746036C0-91E4-410D-9B7A-01770E3A6127";
    static String LAND_TYPE_ID = "F44D2FBC-26CC-465B-80A8-C9C4C4368647";
    static String VACATION_TYPE_ID = "3DF0F910-32AC-4473-86C3-739EBD7F1EF2";

    private String[] defaultSteps = {
            RentalTypeFragment.class.getName(),
            RentalPropertyTypeFragment.class.getName(),
            RentalDetailsStep.class.getName(),
            RentalLocationStep.class.getName(),
            RentalTitleSection.class.getName(),
            DescriptionStep.class.getName(),
            RentalPriceField.class.getName(),
            ConfirmRentalStep.class.getName()
    };
    /**
     * Adds CategoryBaseStep before the confirm step when getChargeForListing is true. In both
     * lists, RentalTypeFragment and RentalPropertyTypeFragment keep positions 0 and 1.
     */
    private String[] chargedSteps = {
        RentalTypeFragment.class.getName(),
            RentalPropertyTypeFragment.class.getName(),
            RentalDetailsStep.class.getName(),
            RentalLocationStep.class.getName(),
            RentalTitleSection.class.getName(),
            DescriptionStep.class.getName(),
            RentalPriceField.class.getName(),
            CategoryBaseStep.class.getName(),
            ConfirmRentalStep.class.getName()
    };


    RentalTypeFragment rentalTypeStep;
    RentalPropertyTypeFragment rentalPropertyStep;
    private String[] currentSteps = defaultSteps;

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public String[] getContentClassNames() {
        return currentSteps;
    }

    /**
     * Needs rentalPropertyStep, which is set only at the end of onCreate; an earlier call throws
     * NullPointerException. The same holds for the RentalTypeListener overload below.
     */
    @Override
    public void registerListener(StringSelectionListener listener) {
        rentalPropertyStep.addObserver(listener);
    }


    @Override
    public void registerListener(RentalTypeListener listener) {
        rentalTypeStep.addListener(listener);
    }

    @Override
    public String getCurrentRentalPropertyType() {
        // Until onCreate caches the steps, the getters return defaults: NONE as a string here and
        // RESIDENTIAL below.
        return rentalPropertyStep != null ? rentalPropertyStep.getRentalPropertyType() : RentalPropertyCategory.NONE.toString();
    }

    @Override
    public RentalType getCurrentRentalType() {
        return rentalTypeStep != null ? rentalTypeStep.getRentalType() :  RentalType.RESIDENTIAL;
    }

    @Override
    protected int getIconResource() {
        return 0;
    }

    @Override
    protected String getPostListingFragmentName() {
        return RentalListedField.class.getName();
    }

    @Override
    public String getProductTypeId() {
        return "00000000-0000-0000-0000-000000000002";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // getChargeForListing decides the list before super.onCreate, so getContentClassNames
        // returns the final one during it.
        currentSteps = defaultSteps;
        if(getChargeForListing()) {
            currentSteps = chargedSteps;
        }
        else {
            currentSteps = defaultSteps;
        }

        super.onCreate(savedInstanceState);

        // These casts rely on the step order in both lists; moving either step would throw
        // ClassCastException.
        rentalTypeStep = (RentalTypeFragment) getAdapter().getOrCreateStep(0);
        rentalPropertyStep = (RentalPropertyTypeFragment) getAdapter().getOrCreateStep(1);

        setCenterCategoryIconImage(R.drawable.ico_product_cat_rental);


    }


}
