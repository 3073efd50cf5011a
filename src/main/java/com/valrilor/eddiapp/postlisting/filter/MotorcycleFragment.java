/*
 * Builds the motorcycle filter steps: the same year, make and model chain as the automobile
 * screen, followed by a free-text mileage field instead of range pickers, with no price step.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.os.Bundle;

import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.PostListingFragment;
import com.valrilor.eddiapp.postlisting.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class MotorcycleFragment extends PostListingFragment implements
		VehicleTypeListener {
	YearFilter yearGroup;
	MakeFilter makeGroup;
	ModelFilter modelGroup;
	MileageFilter mileageField;

	@Override
	public void onVehicleTypeChanged(VehicleType type) {

	}

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getRepresentationDrawable() {
		return 0;
	}

	@Override
	public List<AccordionGroupItem> createSteps() {
		List<AccordionGroupItem> m_items = new ArrayList<AccordionGroupItem>();

		yearGroup = new YearFilter();
		makeGroup = new MakeFilter();
		modelGroup = new ModelFilter();
		mileageField = new MileageFilter();

		// Wires year to make and make to model so each selection reloads the next list; both
		// groups call these links without null checks.
		yearGroup.setAutoMakeGroup(makeGroup);
		makeGroup.setAutoModelGroup(modelGroup);

		m_items.add(yearGroup);
		m_items.add(makeGroup);
		m_items.add(modelGroup);
		m_items.add(mileageField);

		return m_items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isInstance is also false for a null activity, so registration is skipped rather than
		// failing.
		if (VehicleTypeSource.class.isInstance(getActivity())) {
			((VehicleTypeSource) getActivity()).registerListener(this);
		}
	}

}
