/*
 * Handles a tap on a whole list row by making that row's type the chosen one and notifying the
 * fragment's listeners. A tap on the type already chosen is ignored, and check marks are not
 * touched.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.postlisting.RentalType;

class RentalTypeItemClickListener implements AdapterView.OnItemClickListener {
	
	

	RentalTypeItemClickListener(RentalTypeFragment fragment) {
		this.fragment = fragment;
	}
	final RentalTypeFragment fragment;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		RentalType type = fragment.adapter.getItem(pos);
		if (!RentalTypeFragment.rentalType.equals(type)) {
			RentalTypeFragment.rentalType = type;
			fragment.notifyListeners();
		}
	}
	
	
}
