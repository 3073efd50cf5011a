/*
 * Receives the chosen rental type whenever the rental type fragment notifies.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.postlisting.RentalType;

public interface RentalTypeListener {

	public void onRentalTypeChanged(RentalType type);
}
