/*
 * Runs the wizard step where the user picks one of four vehicle types for a listing. The selection
 * lives in the package-visible vehicleType field. The adapter and the two click listeners read and
 * write that field directly and then call notifyVehicleTypeChanged. The field is also filled from
 * a stored listing or a UserConfig, is written back into a listing or a config list, and controls
 * whether the wizard can advance or finish. onCreate must run before onCreateView, because the
 * view attaches the adapter that onCreate builds.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.EddiCategory;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.ListVehicleWizardActivity;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.postlisting.VehicleType;
import com.valrilor.eddiapp.search.filters.FilterContent;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard step in which the user selects the vehicle type of a listing; the
 * selection is passed on to registered listeners.
 */
public class VehicleTypeFragment extends WizardStepFragment implements
		ListingDataProvider, FilterContent {

	/**
	 * Built in onCreate. The click listeners also use it to map a row position to its type.
	 */
	VehicleTypeAdapter adapter;
	ListView listView;

	/**
	 * Currently selected vehicle type.
	 */
	VehicleType vehicleType = VehicleType.NONE;

	/**
	 * Kept in registration order. addListener does not filter duplicates, so a listener added
	 * twice is called twice.
	 */
	private List<VehicleTypeListener> listeners = new ArrayList<VehicleTypeListener>();

	/**
	 * Does nothing until the list view exists or while nothing is selected. For example, AIRCRAFT
	 * checks row 3.
	 */
	private void checkSelectedItem() {
		if (listView != null && vehicleType != null
				&& !vehicleType.equals(VehicleType.NONE)) {
			int checkedItem;
			if (vehicleType.equals(VehicleType.AUTOMOBILE)) {
				checkedItem = 0;
			} else if (vehicleType.equals(VehicleType.MOTORCYCLE)) {
				checkedItem = 1;
			} else if (vehicleType.equals(VehicleType.WATERCRAFT)) {
				checkedItem = 2;
			} else if (vehicleType.equals(VehicleType.AIRCRAFT)) {
				checkedItem = 3;
			} else {
				checkedItem = -1;
			}
			if (checkedItem >= 0) {
				listView.setItemChecked(checkedItem, true);
			}
		}
	}

	/**
	 * Listeners hear the change before the wizard activity stores it. The host must be a
	 * ListVehicleWizardActivity, or the cast fails.
	 */
	final void notifyVehicleTypeChanged() {
		for (VehicleTypeListener listener : listeners) {
			listener.onVehicleTypeChanged(getVehicleType());
		}

		((ListVehicleWizardActivity) getWizardActivity())
				.setCurrentVehicleType(getVehicleType());
	}

	@Override
	public void loadListingData(Listing listing) {

		// A null stored type leaves the current selection as it is. A name that is no enum
		// constant after upper-casing resets the selection to NONE.
		final String vehicle = listing.getAutomobileType();
		if (vehicle != null) {
			try {
				final VehicleType vehicleType = VehicleType.valueOf(vehicle
						.toUpperCase());
				if (vehicleType != null) {
					this.vehicleType = vehicleType;
					checkSelectedItem();
				}
			} catch (IllegalArgumentException ex) {
				this.vehicleType = VehicleType.NONE;
			}
		}
	}

	public void addListener(VehicleTypeListener vehicleTypeListener) {
		listeners.add(vehicleTypeListener);
	}

	@Override
	public boolean isContentReady() {

		return false;
	}

	@Override
	public boolean matches(final UserConfig config) {
		boolean matches = false;
		// Claims any config whose property is AutoType, even when its value is null. The value is
		// parsed the same upper-cased way as in loadListingData.
		if (config.getPropertyName().equals("AutoType")) {
			matches = true;
			final String vehicle = config.getPropertyValue();
			if (vehicle != null) {
				final VehicleType vehicleType = VehicleType.valueOf(vehicle
						.toUpperCase());
				if (vehicleType != null) {
					this.vehicleType = vehicleType;
					checkSelectedItem();
				}
			}
		}

		return matches;
	}

	public boolean hasVehicleType() {
		return (vehicleType != null && !vehicleType.equals(VehicleType.NONE));
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_list_with_seperators;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00001;
	}

	/**
	 * @return the selected vehicle type
	 */
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public List<UserConfig> getConfigs() {
		final List<UserConfig> result = new ArrayList<UserConfig>();
		// With no selection the list comes back empty, so no AutoType entry is produced.
		if (!vehicleType.equals(VehicleType.NONE)) {
			final UserConfig uc = new UserConfig();
			uc.setProductTypeId("00000000-0000-0000-0000-000000000001");

			uc.setPropertyName("AutoType");
			// This value is what matches parses again later, after upper-casing.
			uc.setPropertyValue(getVehicleType().toString());
			result.add(uc);
		}
		return result; 
	}

	@Override
	public boolean canAdvance() {
		return hasVehicleType();
	}

	@Override
	public boolean canFinish() {

		boolean valid = hasVehicleType();

		return valid;
	}

	@Override
	public boolean isStepComplete() {
		// Unlike canAdvance, this also shows an error message when nothing is picked.
		boolean valid = true;
		if (vehicleType.equals(VehicleType.NONE)) {
			getWizardActivity().showMessageById(R.string.list_auto_error_vehicle_type);
			valid = false;
		} else {
			valid = hasVehicleType();
		}

		return valid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This row order fixes the indices in checkSelectedItem: AUTOMOBILE 0, MOTORCYCLE 1,
		// WATERCRAFT 2, AIRCRAFT 3.
		adapter = new VehicleTypeAdapter(this, getActivity(), new VehicleType[] { VehicleType.AUTOMOBILE,
				VehicleType.MOTORCYCLE, VehicleType.WATERCRAFT, VehicleType.AIRCRAFT });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView) view.findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		// Single choice mode keeps at most one row checked through setItemChecked.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		listView.setOnItemClickListener(new VehicleItemClickListener(this));
		// Applies a selection that was loaded before the view existed.
		checkSelectedItem();

		return view;
	}

	public void setCategoryIconImage(VehicleType vehicleType) {
		if (vehicleType == VehicleType.AUTOMOBILE) {
			getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_auto_0000);
		} else if (vehicleType == VehicleType.MOTORCYCLE) {
			getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_auto_0001);
		} else if (vehicleType == VehicleType.WATERCRAFT) {
			getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_auto_0002);
		} else if (vehicleType == VehicleType.AIRCRAFT) {
			getWizardActivity().setCenterCategoryIconImage(R.drawable.ico_product_cat_auto_0003);
		}
	}

	@Override
	public void setListingData(Listing listing) {

		// Nothing is written for NONE, so any earlier value in the listing stays.
		if (!vehicleType.equals(VehicleType.NONE)) {
			// Store the selection together with a category carrying its id.
			listing.setAutomobileType(getVehicleType().toString());
			EddiCategory category = new EddiCategory();
			category.setCategoryId(vehicleType.getId());
			listing.setCategory(category);
			listing.setCategoryId(vehicleType.getId());
		}
	}

}
