/*
 * Wizard step where the user picks a rental property type from a list whose options depend on the
 * current rental type. The choice lives in selectedPropertyType, which PropertyTypeAdapter reads
 * and the two click listeners write; those listeners also set propertyTypeChanged and call
 * notifyObservers. onCreate picks the options from RentalTypeFragment's current type and registers
 * with the host activity, onCreateView attaches the list, and later rental type changes swap the
 * options through onRentalTypeChanged. A selection comes in from a listing (loadListingData) or a
 * "PropertyType" filter config (matches) and goes out as such a config from getConfigs.
 * setListingData writes it to a listing and resets listing fields that do not fit the current
 * rental type.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.postlisting.RentalPropertyCategory;
import com.valrilor.eddiapp.postlisting.RentalType;
import com.valrilor.eddiapp.search.filters.FilterContent;
import com.valrilor.eddiapp.wizard.WizardActivity;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;
import java.util.List;

/** 
 * <p>
 * Allows user to enter rental property type while working through the list process wizard.
 * 
 */
public class RentalPropertyTypeFragment extends WizardStepFragment implements ListingDataProvider, RentalTypeListener, FilterContent {

    /**
     * onSaveInstanceState stores rentalType under this key, and onCreate reads it back.
     */
    private static final String PROPERTY_TYPE_KEY = "com.valrilor.eddiapp.rental.propertytype";
    /**
     * Rental type last applied: restored from the bundle, read from the listing, or set by
     * onRentalTypeChanged; PropertyTypeClickListener passes it to setCategoryImage.
     */
    RentalType rentalType;

    /**
     * Adapter whose items are the current option labels; it is replaced in onCreate and
     * onRentalTypeChanged, and it maps a type name to its list position.
     */
    PropertyTypeAdapter optionAdapter;
    ListView listView;

    private String listingRentalType;
    private String listingPropertyType;

    /** 
     * Interested observers.
     */
    private List<StringSelectionListener> observers = new ArrayList<StringSelectionListener>();

    /** 
     * Set when the user picks a different property type.
     */
    boolean propertyTypeChanged = false;
    /**
     * Option strings are both the labels shown and the values stored. "SINGLE FAMILY" and "MULTI
     * FAMILY" appear under two rental types, so setCategoryImage checks the rental type for them.
     */
    private final String[] industrialOptions = {
            "WAREHOUSE",
            "MANUFACTURING",
            "FLEX SPACE",
            "TRUCK TERMINAL",
            "OFFICE SHOWROOM",
            "R & D",
            "DIST. WAREHOUSE",
            "REF/COLD STORAGE"
    };

    private final String[] commercialOptions = {
            "RETAIL",
            "OFFICE",
            "WAREHOUSE",
            "MEDICAL",
            "MULTI FAMILY"
    };
    private final String[] residentialOptions = {
            "APARTMENT",
            "SINGLE FAMILY",
            "TOWNHOME",
            "CONDO",
            "STUDIO",
            "ROOMMATE"
    };
    private final String[] landOptions = {
            "INDUSTRIAL",
            "COMMERCIAL",
            "SINGLE FAMILY",
            "MULTI FAMILY"
    };
    /** 
     * CURRENTLY SELECTED PROPERTY TYPE.
     */
    String selectedPropertyType = "";

    /** 
     * Mark the appropriate element in the list as selected.
     */
    private void syncSelection() {
        // Does nothing until onCreateView has set listView. getPosition gives -1 when the
        // selection is not among the current options, for example "" or a type from another rental
        // type. Observers are notified here too.
        if (listView != null && optionAdapter != null && selectedPropertyType != null) {
            int position = optionAdapter.getPosition(selectedPropertyType);
            listView.setItemChecked(position, true);
            notifyObservers();
        }
    }

    /**
     * Each observer receives selectedPropertyType as it is, which is "" when nothing is chosen.
     */
    final void notifyObservers()
    {
       for (StringSelectionListener observer : observers) {
           observer.onSelectionChanged(getRentalPropertyType());
       }
    }

    @Override
    public void loadListingData(Listing listing)
    {
        // RentalType.valueOf throws IllegalArgumentException if the stored name matches no
        // constant; null or "" leaves rentalType as it was.
        listingRentalType = listing.getRentalType();
        if ((listing.getRentalType() != null) && !listing.getRentalType().equals(""))  {
            rentalType = RentalType.valueOf(listing.getRentalType());
        }
        listingPropertyType = listing.getRentalPropertyType();
        // A null property type keeps the current selection; a non-null one, even "", replaces it
        // and is announced before syncSelection marks it in the list.
        if (listingPropertyType != null) {
            selectedPropertyType = listingPropertyType;
            notifyObservers();
        }
        syncSelection();
    }

    /** 
     * Rental type changed, fill in the property-type options based on this value.
     * @param rentalType
     *            the rental type.
     */
    @Override
    public void onRentalTypeChanged(RentalType rentalType) {
        // For a type outside the four cases, optionAdapter is left as it was. listView must
        // already be set by onCreateView when this is called, since it is used without a check.
        switch (rentalType) {
            case RESIDENTIAL: {
                optionAdapter = new PropertyTypeAdapter(this, getActivity(), residentialOptions);
                break;
            }
            case LAND: {
                optionAdapter = new PropertyTypeAdapter(this, getActivity(), landOptions);
                break;
            }
            case COMMERCIAL: {
                optionAdapter = new PropertyTypeAdapter(this, getActivity(), commercialOptions);
                break;
            }
            case INDUSTRIAL: {
                optionAdapter = new PropertyTypeAdapter(this, getActivity(), industrialOptions);
                break;
            }
            default:
                break;
        }
        // The option list is replaced; selectedPropertyType is kept only when the new list
        // contains it.
        listView.setAdapter(optionAdapter);
        if (optionAdapter.getPosition(selectedPropertyType) < 0) {
            selectedPropertyType = "";
        }
        this.rentalType = rentalType;
    }

    /**
     * Observers are kept in insertion order, and a listener added twice is notified twice.
     */
    public void addObserver(StringSelectionListener observer)
    {
        observers.add(observer);
    }

    /** 
     * Place the correct category image in the wizard. 
     * @param imageCategory
     *            the selected property type.
     * @param type
     *            the rental type.
     */
    public void setCategoryImage(final String imageCategory, final RentalType type)
    {
        // The icon goes to the static WizardActivity.centerCategoryIcon, and a pair that matches
        // no branch leaves it unchanged. An industrial type first gets the warehouse icon, which
        // the chain below keeps for "WAREHOUSE" and, matching nothing, for "MANUFACTURING" or "R &
        // D".
        if (type.toString().equals("INDUSTRIAL")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_commercial_warehouse);
        }   
        // Residential
        if (imageCategory.equals("APARTMENT")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_residential_apartments);
        } else if (type.toString().equals("RESIDENTIAL") && imageCategory.equals("SINGLE FAMILY")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_residential_single_family);
        } else if (imageCategory.equals("TOWNHOME")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_residentail_townhome);
        } else if (imageCategory.equals("CONDO")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_residential_condo);
        } else if (imageCategory.equals("STUDIO")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_residential_studio);
        } else if (imageCategory.equals("ROOMMATE")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_residential_roommate);
        // Commercial
        } else if (imageCategory.equals("RETAIL")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_commercial_retail);
        } else if (imageCategory.equals("OFFICE")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_commercial_office);
        } else if (imageCategory.equals("WAREHOUSE")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_commercial_warehouse);
        } else if (imageCategory.equals("MEDICAL")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_commercial_medical);
        } else if (type.toString().equals("COMMERCIAL") && imageCategory.equals("MULTI FAMILY")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_commercial_multifamily);
        // Land
        } else if (imageCategory.equals("INDUSTRIAL")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_land_industrial);
        } else if (imageCategory.equals("COMMERCIAL")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_land_commercial);
        } else if (type.toString().equals("LAND") && imageCategory.equals("SINGLE FAMILY")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_land_single_family);
        } else if (type.toString().equals("LAND") && imageCategory.equals("MULTI FAMILY")) {
            WizardActivity.centerCategoryIcon.setImageResource(R.drawable.ico_category_land_multifamily);
        } 
    }

    // ============================== FilterContent implementation ============================== //

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    public boolean matches(UserConfig config) {
        // Claims only "PropertyType" configs, the name getConfigs writes, so a saved filter
        // restores the selection; the claim holds even when the value is null.
        if (config.getPropertyName().equals("PropertyType")) {
            String propertyType = config.getPropertyValue();
            if ((propertyType != null) && (propertyType != null)) {
                selectedPropertyType = propertyType;
                syncSelection();
            }
            return true;
        }
        return false;
    }

    public boolean hasSelection() {
        // This tests for a non-empty selection; canAdvance, canFinish and isStepComplete all rely
        // on this one check.
        return selectedPropertyType != null && selectedPropertyType.length() > 0;
    }

    /** 
     * Retrieve the desired contentView ID. 
     * @return an int representing the ID of the contentView
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_list_with_seperators;
    }

    /** 
     * Get the current rental property type.
     * @return a String representing the rental property type
     */
    public String getRentalPropertyType() {
        return selectedPropertyType;
    }

    /** 
     * Gets the resourceID for the Drawable to be place on this step. 
     */
    @Override
    protected int getRepresentationDrawable() {
        return R.drawable.icon_listings_00001;
    }

    @Override
    public List<UserConfig> getConfigs() {
        List<UserConfig> list = new ArrayList<UserConfig>();
        // Any non-empty selection is added. The product type id matches the one used by the lot
        // size and price filters.
        if (this.selectedPropertyType != null && this.selectedPropertyType.length() > 0) {
            UserConfig config = new UserConfig();
            config.setProductTypeId("00000000-0000-0000-0000-000000000002");
            config.setPropertyName("PropertyType");
            config.setPropertyValue(this.selectedPropertyType);
            list.add(config);
        }
        return list;
    }

    @Override
    public boolean canAdvance() {
        return hasSelection();
    }

    @Override
    public boolean canFinish() {
        return hasSelection();
    }

    @Override
    public boolean isStepComplete() {
        return hasSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty adapter is the fallback when no current rental type is known or it matches none
        // of the four cases, so onCreateView always has one to attach.
        optionAdapter = new PropertyTypeAdapter(this, getActivity(), new String[0] );
        if (savedInstanceState != null) {
            rentalType = (RentalType) savedInstanceState.getSerializable(PROPERTY_TYPE_KEY);
        }
        // The options follow the static current type from RentalTypeFragment, not the rentalType
        // just restored from the bundle. Afterwards the activity is told to send rental type
        // changes here; it must implement RentalTypeHost, or the cast throws ClassCastException.
        if (RentalTypeFragment.getCurrentRentalType() != null) {
            switch (RentalTypeFragment.getCurrentRentalType()) {
                case RESIDENTIAL: {
                    optionAdapter = new PropertyTypeAdapter(this, getActivity(), residentialOptions);
                    break;
                }
                case LAND: {
                    optionAdapter = new PropertyTypeAdapter(this, getActivity(), landOptions);
                    break;
                }
                case COMMERCIAL: {
                    optionAdapter = new PropertyTypeAdapter(this, getActivity(), commercialOptions);
                    break;
                }
                case INDUSTRIAL: {
                    optionAdapter = new PropertyTypeAdapter(this, getActivity(), industrialOptions);
                    break;
                }
                default:
                    break;
            }
        }
        ((RentalTypeHost) getActivity()).registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // listView is set here, so onResume's syncSelection can mark the selection and
        // onRentalTypeChanged can swap the adapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        listView = (ListView)view.findViewById(R.id.list_view);
        listView.setAdapter(optionAdapter);
        // Single choice mode lets setItemChecked mark one row; PropertyTypeClickListener unchecks
        // the previous row through adapter.selectedPosition.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new PropertyTypeItemClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-marks the selection in the list each time the step comes back into view, which also
        // notifies observers.
        syncSelection();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PROPERTY_TYPE_KEY, rentalType);
    }

    /** 
     * Build a listing object from collected data. 
     * @param listing
     *            the listing filled out using the information on this fragment.
     */
    @Override
    public void setListingData(Listing listing) {

        // Determine the correct RentalPropertyType for the listing
        if (propertyTypeChanged)
        {   
            // Only a selection made by a click since the last write is copied to the listing.
            // Clearing the flag means a second call keeps whatever the listing then holds.
            // Selections from loadListingData or matches do not set the flag.
            listing.setRentalPropertyType(selectedPropertyType);
            propertyTypeChanged = false;
        }
        else if (((listing.getRentalType() == null) || listing.getRentalType().equals("")))
        {
            // A listing without a rental type has no property type either.
            listing.setRentalPropertyType(null);    
        }

        // Clear the fields that do not apply to the current rental type
        if (RentalTypeFragment.getCurrentRentalType() == RentalType.INDUSTRIAL || RentalTypeFragment.getCurrentRentalType() == RentalType.COMMERCIAL) {

            // Commercial and industrial listings lose cost per square foot, use and lease type,
            // bedrooms, bathrooms, space size, pool and pets, but keep square feet and lot size.
            // The branch follows RentalTypeFragment's static current type, not this fragment's
            // rentalType field.
            listing.setRentalCostPerSquareFoot(0);
            listing.setRentalUseType(null);
            listing.setRentalLeaseType(null);
            listing.setRentalBedrooms(0);
            listing.setRentalBathrooms(0);
            listing.setRentalSpaceSize(0);
            listing.setRentalPool(null);
            listing.setRentalPetsAllowed(null);
        } else if (RentalTypeFragment.getCurrentRentalType() == RentalType.RESIDENTIAL) {
            if (selectedPropertyType != null) {
                // Residential clearing depends on which RentalPropertyCategory constant's
                // toString() the selection equals. Constants 0 and 1 clear bedrooms and bathrooms,
                // constant 2 clears lot size but keeps bedrooms and bathrooms, and any other type
                // keeps both. Pool and pets are never touched in this branch.
                if (this.selectedPropertyType.equals(RentalPropertyCategory.values()[0].toString()) || this.selectedPropertyType.equals(RentalPropertyCategory.values()[1].toString())) {
                    listing.setRentalCostPerSquareFoot(0);
                    listing.setRentalUseType(null);
                    listing.setRentalLeaseType(null);
                    listing.setRentalBedrooms(0);
                    listing.setRentalBathrooms(0);
                    listing.setRentalSpaceSize(0);
                } else if (this.selectedPropertyType.equals(RentalPropertyCategory.values()[2].toString())) {
                    listing.setRentalLotSize(0);
                    listing.setRentalCostPerSquareFoot(0);
                    listing.setRentalUseType(null);
                    listing.setRentalLeaseType(null);
                    listing.setRentalSpaceSize(0);
                } else {
                    listing.setRentalCostPerSquareFoot(0);
                    listing.setRentalUseType(null);
                    listing.setRentalLeaseType(null);
                    listing.setRentalSpaceSize(0);
                }
            }
        } else if (RentalTypeFragment.getCurrentRentalType() == RentalType.LAND) {
            // Land keeps lot size but clears square feet, cost per square foot, use and lease
            // type, bedrooms, bathrooms and space size; pool and pets stay as they were.
            listing.setRentalSquareFeet(0);
            listing.setRentalCostPerSquareFoot(0);
            listing.setRentalUseType(null);
            listing.setRentalLeaseType(null);
            listing.setRentalBedrooms(0);
            listing.setRentalBathrooms(0);
            listing.setRentalSpaceSize(0);
        }

    }

}
