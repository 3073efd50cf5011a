/*
 * Wizard step listing rental filter fields: three range fields for any type, then extra fields
 * chosen by rental type. The type comes from the host activity, or from the listing when the host
 * reports NONE. Items are rebuilt on each type change.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.os.Bundle;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.PostListingFragment;
import com.valrilor.eddiapp.postlisting.RentalType;

import java.util.ArrayList;
import java.util.List;

public class RentalTypeStep extends PostListingFragment implements RentalTypeListener {
	private RentalType rentalType;

	@Override
	public void loadListingData(Listing listing) {
		String type = listing.getRentalType();
		if (type != null) {
			try {
				// Case-insensitive, e.g. "commercial" becomes COMMERCIAL; unmatched text becomes
				// NONE, and a null type keeps the old value.
				rentalType = RentalType.valueOf(type.toUpperCase());
			} catch (IllegalArgumentException e) {
				rentalType = RentalType.NONE;
			}
		}
		super.loadListingData(listing);
	}

	@Override
	public void onRentalTypeChanged(RentalType templateId) {
		// Only rebuilds; addGroups reads the new type from the host rather than from this field.
		refreshItems();
	}

	public void addGroups(List<AccordionGroupItem> items) {
		if (getActivity() == null && rentalType == null) {
			return;
		}
		RentalType templateId;
		if (getActivity() != null)
			templateId = ((RentalTypeHost) getActivity()).getCurrentRentalType();
		else
			templateId = RentalType.NONE;

		// Added before the type is resolved, so even NONE yields these three.
		items.add(new SquareFootageRangeField());
		items.add(new LotSizeRangeFilter());
		items.add(new PriceRangeFilter());

		// fall back to the type loaded from the listing
		if (templateId.equals(RentalType.NONE) && rentalType != null) {
			templateId = rentalType;
		}

		// Example: RESIDENTIAL adds five more for eight items in all, while COMMERCIAL, INDUSTRIAL
		// and LAND each add one for four.
		switch (templateId) {
		case RESIDENTIAL:
			items.add(new ResidentialTypeField());
			items.add(new PetsOption());
			items.add(new PoolOption());
			items.add(new BedroomsSelector());
			items.add(new BathroomsSelector());
			break;
		case COMMERCIAL:
			items.add(new CommercialTypeField());
			break;
		case INDUSTRIAL:
			items.add(new IndustrialPropertyTypes());
			break;
		case LAND:
			items.add(new LandPropertyTypes());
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
		((RentalTypeHost) getActivity()).registerListener(this);
		// The listener is registered before super runs, so the activity must already be attached
		// and implement RentalTypeHost.
		super.onCreate(savedInstanceState);
	}

}
