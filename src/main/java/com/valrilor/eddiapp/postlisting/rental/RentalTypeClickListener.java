/*
 * Handles a tap on a rental type row's text. For a different type, it hides the previous check
 * mark, unchecks the previous row, makes this type the chosen one, shows this row's highlighted
 * check mark and notifies the fragment's listeners. A tap on the type already chosen does nothing.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.view.View;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.RentalType;

class RentalTypeClickListener implements View.OnClickListener {
	private final RentalType type;
	private final ImageView checkMark;

	RentalTypeClickListener(RentalTypeAdapter adapter, RentalType type, ImageView checkMark) {
		this.adapter = adapter;
		this.type = type;
		this.checkMark = checkMark;
	}
	
	final RentalTypeAdapter adapter;
	@Override
	public void onClick(View v) {
		if (!RentalTypeFragment.rentalType.equals(type)) {
			if (adapter.selectedCheckMark != null) {
				adapter.selectedCheckMark.setVisibility(View.GONE);
			}
			adapter.fragment.listView.setItemChecked(adapter.selectedPosition, false);
			RentalTypeFragment.rentalType = type;
			checkMark.setImageResource(R.drawable.btn_camera_checkmark_highlighted);
			adapter.selectedCheckMark = checkMark;
			checkMark.setVisibility(View.VISIBLE);
			adapter.fragment.notifyListeners();
		}
	}

}
