/*
 * A wizard step and filter for picking one of four rental types, with the choice held in a static
 * field shared with its adapter and click listeners. The choice can come from a listing, a saved
 * filter config or a tap, and each of these paths notifies the registered RentalTypeListeners.
 * selectCheckedItem mirrors the choice in the list view once both the list and the adapter exist.
 * The choice is written into a listing's type and category and into a RentalType config, and
 * onDestroy resets it to NONE.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.EddiCategory;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.postlisting.ListingDataProvider;
import com.valrilor.eddiapp.postlisting.RentalType;
import com.valrilor.eddiapp.search.filters.FilterContent;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

import java.util.ArrayList;
import java.util.List;

public class RentalTypeFragment extends WizardStepFragment
implements ListingDataProvider, FilterContent
{
	
	/**
	 * Because this field is static, the choice outlives any single fragment instance until
	 * onDestroy clears it. NONE means nothing is picked.
	 */
	static RentalType rentalType = RentalType.NONE;
	RentalTypeAdapter adapter;
	ListView listView;
	private List<RentalTypeListener> listeners = new ArrayList<RentalTypeListener>();

	/**
	 * @return the last chosen RentalType
	 */
	public static RentalType getCurrentRentalType() {
		return rentalType;
	}

	private void selectCheckedItem() {
		// Before onCreateView runs, the list is null, so checking the row waits until onResume.
		if (listView != null && adapter != null && !rentalType.equals(RentalType.NONE)) {
			listView.setItemChecked(adapter.getPosition(rentalType), true);
			notifyListeners();
		}
	}
	
	final void notifyListeners() {
		for (RentalTypeListener l : listeners) {
			l.onRentalTypeChanged(getRentalType());
		}
	}
	
	@Override
	public void loadListingData(Listing listing) {
		
		String listingRentalType = listing.getRentalType();
		if (listingRentalType != null) {
			try {
				// Names are matched after upper-casing, so "residential" maps to RESIDENTIAL. An
				// unknown name resets the choice to NONE without notifying the listeners.
				rentalType = RentalType.valueOf(listingRentalType.toUpperCase());
				notifyListeners();
			} catch (IllegalArgumentException e) {
				rentalType = RentalType.NONE;
			}
		}
		// Runs even when the listing has no type, so any earlier choice is checked again.
		selectCheckedItem();
	}

	public void addListener(RentalTypeListener listener) {
		listeners.add(listener);
	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	public boolean matches(UserConfig config) {
		boolean success = false;
		if (config.getPropertyName().equals("RentalType")) {
			String rentalTypeContent = config.getPropertyValue();
			if (rentalTypeContent != null) {
				RentalType rentalType = RentalType.valueOf(rentalTypeContent.toUpperCase());
				if (rentalType != null) {
					RentalTypeFragment.rentalType = rentalType;
					selectCheckedItem();
				}
			}
			// Any RentalType config is claimed, even one whose value is null.
			success = true;
		}
		return success;
	}

	public boolean hasRentalType() {
		return (rentalType != null) && !rentalType.equals(RentalType.NONE);
	}
	
	@Override
	protected int getContentView() {
		return R.layout.fragment_list_with_seperators;
	}
	public RentalType getRentalType() {
		return rentalType;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_00001;
	}

	@Override
	public List<UserConfig> getConfigs() {
		List<UserConfig> list = new ArrayList<UserConfig>();
		if (!rentalType.equals(RentalType.NONE)) {
			UserConfig config = new UserConfig();
			config.setProductTypeId("00000000-0000-0000-0000-000000000002");
			config.setPropertyName("RentalType");
			config.setPropertyValue(getRentalType().toString());
			list.add(config);
		}
		return list;
	}

	@Override
	public boolean canAdvance() {
		return hasRentalType();
	}

	@Override
	public boolean canFinish() {
		return hasRentalType();
	}

	@Override
	public boolean isStepComplete() {
		boolean canAdvance = true;
		if (rentalType.equals(RentalType.NONE)) {
			canAdvance = false;
			// The error is shown only when nothing is picked, and the step then reports itself
			// incomplete.
			getWizardActivity().showMessageById(R.string.list_rental_error_rental_type);
		}
		return canAdvance && hasRentalType();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order here fixes the row positions that getPosition and the click listeners rely on.
		adapter = new RentalTypeAdapter(this, getActivity(), new RentalType[] { RentalType.INDUSTRIAL, RentalType.COMMERCIAL, RentalType.RESIDENTIAL, RentalType.LAND });
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) 
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView) v.findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new RentalTypeItemClickListener(this));
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared choice so the next fragment starts with nothing picked.
		rentalType = RentalType.NONE;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		selectCheckedItem();
	}

	@Override
	public void setListingData(Listing listing) {
		if (!rentalType.equals(RentalType.NONE)) {
			listing.setRentalType(rentalType.toString());
			EddiCategory category = new EddiCategory();
			// The category id comes from the type itself, so the type and category written to the
			// listing match.
			category.setCategoryId(rentalType.getId());
			listing.setCategory(category);
			listing.setCategoryId(rentalType.getId());
		}
	}

}
