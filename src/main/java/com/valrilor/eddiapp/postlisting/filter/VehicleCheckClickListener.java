/*
 * Handles a tap on one row's text in the vehicle type list. If the row names a different type, it
 * moves the visible check mark to that row, stores the type on the fragment and informs listeners.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;

class VehicleCheckClickListener implements View.OnClickListener {

	final VehicleTypeAdapter adapter;
	private final ImageView checkMark;
	private final VehicleType vehicleType;

	VehicleCheckClickListener(final VehicleTypeAdapter adapter, final VehicleType vehicleType,
			final ImageView checkMark) {
		super();
		this.adapter = adapter;
		this.vehicleType = vehicleType;
		this.checkMark = checkMark;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.fragment.vehicleType.equals(vehicleType)) {
			if (adapter.checkMark != null) {
				adapter.checkMark.setVisibility(View.GONE);
			}
			// Clears the list's checked state at the adapter's last recorded position, so the
			// check mark image now shows the selection.
			adapter.fragment.listView.setItemChecked(adapter.selectedPosition, false);
			adapter.fragment.vehicleType = vehicleType;
			adapter.fragment.setCategoryIconImage(adapter.fragment.vehicleType);

			checkMark.setImageResource(R.drawable.btn_camera_checkmark_highlighted);
			adapter.checkMark = checkMark;
			adapter.checkMark.setVisibility(View.VISIBLE);
			// Runs after the fragment field is updated, so listeners receive the new type.
			adapter.fragment.notifyVehicleTypeChanged();

		}
	}
}
