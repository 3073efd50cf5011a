/*
 * Wizard step that builds rental detail fields for the current rental type and property type. Both
 * come from the host activity, with the values loaded from a listing or pushed by change callbacks
 * used as fallbacks. Items are rebuilt on each change.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.os.Bundle;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.PostListingFragment;
import com.valrilor.eddiapp.postlisting.RentalPropertyCategory;
import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

public class RentalDetailsStep extends PostListingFragment implements StringSelectionListener,
		RentalTypeListener {
	private RentalType rentalType;
	/**
	 * Static, so its value is shared by every instance of this step.
	 */
	private static String rentalPropertyType;

	@Override
	public void loadListingData(Listing listing) {
		String type = listing.getRentalType();
		String propertyType = listing.getRentalPropertyType();
		if (type != null) {
			try {
				// Case-insensitive, e.g. "land" becomes LAND; unmatched text maps to NONE, and a
				// null type keeps the previous value.
				rentalType = RentalType.valueOf(type.toUpperCase());
			} catch (IllegalArgumentException e) {
				rentalType = RentalType.NONE;
			}
		}
		// A null property type keeps the earlier static value.
		if (propertyType != null) {
			try {
				rentalPropertyType = propertyType;
			} catch (IllegalArgumentException e) {
				rentalPropertyType = RentalPropertyCategory.values()[3].toString();
			}
		}
		super.loadListingData(listing);

	}

	@Override
	public void onRentalTypeChanged(RentalType templateId) {
		// The refresh runs before the field is updated; addGroups reads the host's type first and
		// uses this field only when the host reports NONE.
		refreshItems();
		rentalType = templateId;
	}

	@Override
	public void onSelectionChanged(String s) {
		refreshItems();
		rentalPropertyType = s;
	}

	public void addGroups(List<AccordionGroupItem> items) {
		// Detached and with no loaded type, there is nothing to build from, so no items are added.
		if (getActivity() == null && rentalType == null) {
			return;
		}
		RentalType templateId;
		// The activity must implement RentalTypeHost, or this cast fails.
		if (getActivity() != null)
			templateId = ((RentalTypeHost) getActivity()).getCurrentRentalType();
		else
			templateId = RentalType.NONE;

		String PropertyTypeController;
		if (getActivity() != null)
			PropertyTypeController = ((PropertyTypeHost) getActivity()).getCurrentRentalPropertyType();

		else
			PropertyTypeController = RentalPropertyCategory.values()[3].toString();

		if (templateId.equals(RentalType.NONE) && rentalType != null) {
			templateId = rentalType;
		}

		switch (templateId) {
		case RESIDENTIAL:
			// Property text is compared with constant names by position: constants 0 or 1 give
			// three items, constant 2 gives five, and anything else gives six.
			if (PropertyTypeController.equals(RentalPropertyCategory.values()[0].toString())
					|| PropertyTypeController.equals(RentalPropertyCategory.values()[1].toString())) {
				items.add(new SquareFootageField());
				items.add(new PetsOption());
				items.add(new PoolOption());
			} else if (PropertyTypeController.equals(RentalPropertyCategory.values()[2].toString())) {
				items.add(new SquareFootageField());
				items.add(new BedroomsSelector());
				items.add(new BathroomsSelector());
				items.add(new PetsOption());
				items.add(new PoolOption());
			} else {
				items.add(new SquareFootageField());
				items.add(new LotSizeField());
				items.add(new BedroomsSelector());
				items.add(new BathroomsSelector());
				items.add(new PetsOption());
				items.add(new PoolOption());
			}

			break;
		case COMMERCIAL:
			items.add(new SquareFootageField());
			items.add(new LotSizeField());
			break;
		case INDUSTRIAL:
			items.add(new SquareFootageField());
			items.add(new LotSizeField());
			break;
		// LAND gets only lot size; a type with no case here, such as NONE, adds nothing.
		case LAND:
			items.add(new LotSizeField());
			break;
		}
	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getRepresentationDrawable() {
		return 0;
	}

	@Override
	public List<AccordionGroupItem> createSteps() {
		List<AccordionGroupItem> items = new ArrayList<AccordionGroupItem>();
		addGroups(items);
		return items;
	}

	private static final String RENTAL_TYPE_KEY = "com.valrilor.eddiapp.rental.type";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Only rentalType is restored here; the property type lives in the static field.
			rentalType = (RentalType) savedInstanceState.getSerializable(RENTAL_TYPE_KEY);
		}
		((RentalTypeHost) getActivity()).registerListener(this);
		((PropertyTypeHost) getActivity()).registerListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(RENTAL_TYPE_KEY, rentalType);
	}

}
