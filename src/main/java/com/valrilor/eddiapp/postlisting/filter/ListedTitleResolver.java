/*
 * Picks the "listed" title resource from the automobile type string stored on the listing, and
 * refreshes the title when a vehicle type change arrives.
 */
package com.valrilor.eddiapp.postlisting.filter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;
import com.valrilor.eddiapp.postlisting.base.ListingItemFragment;

public class ListedTitleResolver extends ListingItemFragment implements VehicleTypeListener {

	private VehicleType vehicleType;

	@Override
	public void onVehicleTypeChanged(VehicleType vehicleType) {
		refreshTitle();
	}

	@Override
	public boolean isContentReady() {

		return false;
	}

	@Override
	protected int getTitle() {
		try {
			// The stored string is upper-cased to match enum names, so "motorcycle" gives
			// MOTORCYCLE. An unknown name lands on NONE and the generic listed title.
			vehicleType = VehicleType.valueOf(getListing().getAutomobileType()
					.toUpperCase());
			switch (vehicleType) {
			case AUTOMOBILE:
				return R.string.list_auto_listed;
			case MOTORCYCLE:
				return R.string.list_motorcycle_listed;
			case WATERCRAFT:
				return R.string.list_watercraft_listed;
			case AIRCRAFT:
				return R.string.list_aircraft_listed;

			}

		} catch (IllegalArgumentException ex) {
			vehicleType = VehicleType.NONE;
		}
		return R.string.list_item_listed;
	}
}
