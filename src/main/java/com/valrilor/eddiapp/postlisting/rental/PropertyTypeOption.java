/*
 * Shared single-choice group for a rental's property type: subclasses supply the labels, and the
 * rental type is fixed at construction. A wanted label from a listing or from a "PropertyType"
 * config waits in selectedValue. It is selected once attachActivity has set the labels. Building
 * the display text also swaps the wizard's static category icon to match the chosen label. The
 * choice flows out as a config and into the listing.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.RentalType;
import com.valrilor.eddiapp.views.AbstractListingGroup;
import com.valrilor.eddiapp.wizard.WizardActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class PropertyTypeOption extends AbstractListingGroup {

	/**
	 * Pending label to select; it is applied only while nothing is chosen.
	 */
	private String selectedValue;
	/**
	 * Read only by updateIcon, to tell the SINGLE FAMILY and MULTI FAMILY branches apart by type.
	 */
	private final RentalType rentalType;

	public PropertyTypeOption(RentalType rentalType) {
		this.rentalType = rentalType;
	}

	private void selectIndex() {
		// A label missing from this subclass's list, e.g. "CONDO" on the land list, gives -1 and
		// is ignored.
		if (selectedValue != null && !hasSelection()) {
			int index = getData().indexOf(selectedValue);
			if (index >= 0) {
				selectItem(index);
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		selectedValue = listing.getRentalPropertyType();
		selectIndex();
	}

	/**
	 * Maps a selected label to the wizard's category icon. The checks run in order, and the first
	 * match wins. "SINGLE FAMILY" and "MULTI FAMILY" need the rental type to tell residential,
	 * commercial and land apart. The other labels match whatever the type. A label with no branch
	 * leaves the icon unchanged. s must be non-null.
	 */
	public void updateIcon(String s) {
		// run a check to see what kind of propertyType it is and than set the
		// category icon
		// for the Listing wizard
		if (s.equals("APARTMENT")) {
			// Writes the static WizardActivity.centerCategoryIcon with no null check here;
			// getDisplayText checks before calling.
			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_residential_apartments);
		} else if (rentalType.toString().equals("RESIDENTIAL") && s.equals("SINGLE FAMILY")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_residential_single_family);
		} else if (s.equals("TOWNHOME")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_residentail_townhome);
		}

		else if (s.equals("CONDO")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_residential_condo);
		}

		else if (s.equals("STUDIO")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_residential_studio);
		}

		else if (s.equals("ROOMMATE")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_residential_roommate);
		}

		else if (s.equals("RETAIL")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_commercial_retail);
		}

		else if (s.equals("OFFICE")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_commercial_office);
		}

		else if (s.equals("WAREHOUSE")) {

			// WAREHOUSE has no type condition, so WAREHOUSE on the industrial list also gets this
			// commercial icon.
			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_commercial_warehouse);
		}

		else if (s.equals("MEDICAL")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_commercial_medical);
		}

		else if (rentalType.toString().equals("COMMERCIAL") && s.equals("MULTI FAMILY")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_commercial_multifamily);
		}

		else if (s.equals("INDUSTRIAL")) {

			// INDUSTRIAL and COMMERCIAL labels take land icons whatever the rental type.
			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_land_industrial);
		}

		else if (s.equals("COMMERCIAL")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_land_commercial);
		}

		else if (rentalType.toString().equals("LAND") && s.equals("SINGLE FAMILY")) {

			// Trace: LAND with "SINGLE FAMILY" fails the RESIDENTIAL branch above, matches nothing
			// in between, and arrives here.
			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_land_single_family);
		}

		else if (rentalType.toString().equals("LAND") && s.equals("MULTI FAMILY")) {

			WizardActivity.centerCategoryIcon
					.setImageResource(R.drawable.ico_category_land_multifamily);
		}
	}

	@Override
	public boolean isAllowedFor(UserConfig userConfig) {
		// Adopts the value of a config named "PropertyType" and returns true; any other config is
		// declined.
		if (userConfig.getPropertyName().equals("PropertyType")) {
			selectedValue = userConfig.getPropertyValue();
			selectIndex();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void attachActivity(Activity context) {
		// The subclass list becomes the data, and then the pending label is tried against it
		// again.
		setData(getPropertyTypes());
		selectIndex();
	}

	/**
	 * Label order defines the indices that selectIndex matches against.
	 */
	protected abstract List<String> getPropertyTypes();

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> resultList = new ArrayList<UserConfig>();
		// A null selected item means nothing is chosen, so an empty list is returned.
		String selectedItem = getSelectedItem();
		if (selectedItem == null) {
			return resultList;
		} else {
			UserConfig config = new UserConfig();
			config.setProductTypeId("00000000-0000-0000-0000-000000000002");
			config.setPropertyName("PropertyType");
			config.setPropertyValue(selectedItem);
			resultList.add(config);
		}
		return resultList;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean isRefreshing() {
		return true;
	}

	@Override
	public String getDisplayText() {
		String result = "PROPERTY TYPE";
		if (hasSelection()) {
			// The chosen label itself becomes the text, e.g. "WAREHOUSE", in place of the
			// "PROPERTY TYPE" placeholder.
			result = getSelectedItem();
			// Side effect: each display refresh also updates the icon, skipped while the static
			// icon view is null.
			if (WizardActivity.centerCategoryIcon != null) {
				updateIcon(result);
			}
		}

		return result;
	}

	@Override
	public void setListingData(Listing listing) {
		String item = getSelectedItem();
		// A null selection leaves the listing's property type unchanged.
		if (item != null) {
			listing.setRentalPropertyType(item);
		}
	}

}
