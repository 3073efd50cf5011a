package com.valrilor.eddiapp.postlisting.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;

/**
 * List adapter for the selectable vehicle types.
 * 
 */
class VehicleTypeAdapter extends ArrayAdapter<VehicleType> {
	/**
	 * Holds the check mark shown most recently, so the next tap can hide it.
	 */
	ImageView checkMark;
	/**
	 * Row index of the selected type, recorded when that row is first inflated.
	 */
	int selectedPosition;
	final VehicleTypeFragment fragment;
	LayoutInflater inflater;

	/**
	 * @param fragment
	 *            The fragment that owns the selection.
	 * @param context
	 *            The current context.
	 * @param vehicleTypes
	 *            The vehicle types to show in the ListView.
	 */
	public VehicleTypeAdapter(VehicleTypeFragment fragment, Context context, VehicleType[] vehicleTypes) {
		// Resource 0 is passed because getView inflates its own layout.
		super(context, 0, vehicleTypes);

		this.fragment = fragment;
		inflater = fragment.getActivity().getLayoutInflater();

	}

	/**
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int i, View recycledView, ViewGroup container) {

		// Only new rows are inflated. A reused view is set up again for this position.
		if (recycledView == null) {
			recycledView = inflater.inflate(R.layout.inflatable_simple_selectable_checkmark, null);
		}
		final VehicleType item = fragment.adapter.getItem(i);
		final TextView tv = (TextView) recycledView.findViewById(android.R.id.text1);
		final ImageView checkMark = (ImageView) recycledView
				.findViewById(R.id.rentalGroupSelection_checkMark_ImageView_ID);
		// NONE is never recorded as a selected position.
		if (fragment.vehicleType.equals(item) && !fragment.vehicleType.equals(VehicleType.NONE)) {
			selectedPosition = i;
		}
		// A check mark shown by a tap stays only on the row of the picked type.
		checkMark.setVisibility(checkMark == this.checkMark && fragment.vehicleType.equals(item) ? View.VISIBLE : View.GONE);
		tv.setOnClickListener(new VehicleCheckClickListener(this, item, checkMark));
		tv.setText(this.getItem(i).toString());

		return recycledView;
	}
}
