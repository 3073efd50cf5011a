/*
 * Host contract for reading the current vehicle type and registering change listeners.
 */
package com.valrilor.eddiapp.postlisting.filter;

import com.valrilor.eddiapp.postlisting.VehicleType;

public interface VehicleTypeSource {

	VehicleType getCurrentVehicleType();

	void registerListener(VehicleTypeListener itemTitleFragment);

}
