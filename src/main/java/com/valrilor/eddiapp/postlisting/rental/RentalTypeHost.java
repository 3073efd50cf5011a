/*
 * Registers rental-type listeners and exposes the currently chosen rental type.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

public interface RentalTypeHost {

	void registerListener(RentalTypeListener listener);

	RentalType getCurrentRentalType();
}
