/*
 * Receives the newly selected vehicle type whenever the selection changes.
 */
package com.valrilor.eddiapp.postlisting.filter;

import com.valrilor.eddiapp.postlisting.VehicleType;

public interface VehicleTypeListener {

	void onVehicleTypeChanged(final VehicleType vehicleType);

}
