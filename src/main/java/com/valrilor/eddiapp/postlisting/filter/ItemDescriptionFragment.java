/*
 * Description step whose title and missing-description error both depend on the vehicle type
 * currently reported by the activity. Each getter asks the activity again on every call, so
 * refreshTitle after a type change picks up the new text.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;
import com.valrilor.eddiapp.postlisting.base.DescriptionFragment;

public class ItemDescriptionFragment extends DescriptionFragment implements
		VehicleTypeListener {
	private VehicleType vehicleType;

	@Override
	public void onVehicleTypeChanged(VehicleType type) {
		refreshTitle();
	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	/**
	 * AUTOMOBILE, MOTORCYCLE, WATERCRAFT and AIRCRAFT get their own error text; any other type
	 * falls through to the generic item message.
	 */
	@Override
	protected int getDescriptionMissingError() {
		vehicleType = ((VehicleTypeSource) getActivity())
				.getCurrentVehicleType();
		switch (vehicleType) {
		case AUTOMOBILE:
			return R.string.list_item_error_auto_description;
		case MOTORCYCLE:
			return R.string.list_item_error_motorcycle_description;
		case WATERCRAFT:
			return R.string.list_item_error_watercraft_description;
		case AIRCRAFT:
			return R.string.list_item_error_aircraft_description;
		default:
			return R.string.list_item_error_item_description;
		}
	}

	@Override
	protected int getDescriptionTitle() {
		vehicleType = ((VehicleTypeSource) getActivity())
				.getCurrentVehicleType();
		switch (vehicleType) {
		case AUTOMOBILE:
			return R.string.list_item_auto_description;
		case MOTORCYCLE:
			return R.string.list_item_motorcycle_description;
		case WATERCRAFT:
			return R.string.list_item_watercraft_description;
		case AIRCRAFT:
			return R.string.list_item_aircraft_description;
		default:
			return R.string.list_item_item_description;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The unchecked cast requires the hosting activity to implement VehicleTypeSource, which
		// the getters above rely on too.
		super.onCreate(savedInstanceState);
		((VehicleTypeSource) getActivity()).registerListener(this);
	}

}
