/*
 * Renders each rental type as a text row with a check mark, and a tap on the text goes to
 * RentalTypeClickListener. The chosen type lives in the fragment's static field. The adapter
 * records that row's position for later unchecking, and it remembers the single check mark view
 * that a tap last showed.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.RentalType;

class RentalTypeAdapter extends ArrayAdapter<RentalType> {
	
	final RentalTypeFragment fragment;
	/**
	 * Position of the row that matched the chosen type during the last getView call. The click
	 * listener unchecks this position in the list view.
	 */
	int selectedPosition;
	LayoutInflater inflater;
	ImageView selectedCheckMark;

	public RentalTypeAdapter(RentalTypeFragment fragment, Context context, RentalType[] types) {
		super(context, 0, types);
		this.fragment = fragment;
		inflater = fragment.getActivity().getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if ( convertView == null ){
			convertView = inflater.inflate(R.layout.inflatable_simple_selectable_checkmark, null);
		}
		// Rows are read through the fragment's adapter, which is this instance once the fragment's
		// onCreate has run.
		RentalType rowItem = fragment.adapter.getItem(position);
		TextView titleTextView = (TextView) convertView.findViewById(android.R.id.text1);
		ImageView checkMark = (ImageView)convertView.findViewById(R.id.rentalGroupSelection_checkMark_ImageView_ID);
		// A NONE choice never updates the position, so the previous value is kept.
		if (RentalTypeFragment.rentalType.equals(rowItem)&& !RentalTypeFragment.rentalType.equals(RentalType.NONE)) {
			selectedPosition = position;
		}
		// A check mark shown by a tap stays only on the row of the picked type.
		checkMark.setVisibility(checkMark == selectedCheckMark && RentalTypeFragment.rentalType.equals(rowItem) ? View.VISIBLE : View.GONE);
		titleTextView.setOnClickListener(new RentalTypeClickListener(this, rowItem, checkMark));
		titleTextView.setText(getItem(position).toString());
		return convertView;
	}
}
