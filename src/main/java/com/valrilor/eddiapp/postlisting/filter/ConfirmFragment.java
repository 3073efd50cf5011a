/*
 * Confirmation step that shows a fixed title and refreshes that title whenever the activity
 * reports a new vehicle type.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;
import com.valrilor.eddiapp.postlisting.base.LocationStepFragment;

public class ConfirmFragment extends LocationStepFragment implements
		VehicleTypeListener {
	private VehicleType vehicleType;

	@Override
	public void onVehicleTypeChanged(VehicleType type) {
		updateTitleView();
	}

	@Override
	public boolean isContentReady() {
		return false;
	}
	
	@Override
	protected int getTitle() {
		return R.string.list_confirm_item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity is cast without a check below, so the hosting activity must implement
		// VehicleTypeSource.
		super.onCreate(savedInstanceState);
		((VehicleTypeSource) getActivity()).registerListener(this);
	}

}
