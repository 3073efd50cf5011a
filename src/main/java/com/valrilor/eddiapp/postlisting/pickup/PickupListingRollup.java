/*
 * A linear layout that inflates its own content and wires its cancel, continue and checkbox
 * controls to small listeners that forward to one RollupStateListener. All three constructors run
 * the same setup. The state listener can be set after construction, because the click handlers
 * read the rollup's field only when tapped.
 */
package com.valrilor.eddiapp.postlisting.pickup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.rollup.RollupStateListener;

public class PickupListingRollup extends LinearLayout {
	/**
	 * Read by the cancel and continue handlers at tap time; while it is null, their taps do
	 * nothing.
	 */
	RollupStateListener listener;
	public PickupListingRollup(Context context) {
		super(context);
		initViews();
	}

	public PickupListingRollup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PickupListingRollup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(); 
	}
	
	private void initViews() {
		View layout = inflate(getContext(), R.layout.rollup_pickup_listing, this);
		layout.findViewById(R.id.rollup_animal_rescue_options_cancel).setOnClickListener(new CancelClickListener(this));
		layout.findViewById(R.id.rollup_animal_rescue_options_continue).setOnClickListener(new ContinueClickListener(this));
		CheckBox checkbox = (CheckBox) layout.findViewById(R.id.rollup_animal_rescue_cb);
		checkbox.setOnCheckedChangeListener(new AnimalRescueCheckListener(this,layout));
	}
	
	public void setRollupActionListener(RollupStateListener l) {
		listener = l;
	}

}
