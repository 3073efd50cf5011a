/*
 * Supplies the title step with a heading resource chosen by the vehicle type the host activity
 * reports. Registering with the host in onCreate means each type change calls updateTitleHeader to
 * refresh the heading.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;
import com.valrilor.eddiapp.postlisting.base.TitleStepFragment;

public class ItemTitleFragment extends TitleStepFragment implements
		VehicleTypeListener {

	private VehicleType vehicleType;

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getTitleMissingError() {
		return R.string.list_item_error_item_title;
	}

	@Override
	protected int getTitleTitle() {
		// The type is read again from the host on every call, so the heading follows the latest
		// selection. NONE, or any type without a case, keeps the generic item title.
		vehicleType = ((VehicleTypeSource) getActivity())
				.getCurrentVehicleType();
		int titleRes = R.string.list_item_item_title;
		switch (vehicleType) {
		case AUTOMOBILE:
			titleRes = R.string.list_item_automobile_title;
			break;
		case MOTORCYCLE:
			titleRes = R.string.list_item_motorcycle_title;
			break;

		case WATERCRAFT:
			titleRes = R.string.list_item_watercraft_title;
			break;
		case AIRCRAFT:
			titleRes = R.string.list_item_aircraft_title;
			break;
		}

		return titleRes;
	}

	@Override
	public void onVehicleTypeChanged(VehicleType vt) {
		updateTitleHeader();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((VehicleTypeSource) getActivity()).registerListener(this);

	}
}
