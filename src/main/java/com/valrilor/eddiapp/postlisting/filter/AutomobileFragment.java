/*
 * Builds the automobile filter steps as a chain of accordion groups: picking a year reloads the
 * makes, and picking a make reloads the models, while mileage and price are chosen from fixed
 * ranges. The fragment registers for vehicle-type changes when its activity can report them.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.os.Bundle;

import com.valrilor.eddiapp.postlisting.AccordionGroupItem;
import com.valrilor.eddiapp.postlisting.PostListingFragment;
import com.valrilor.eddiapp.postlisting.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class AutomobileFragment extends PostListingFragment implements
		VehicleTypeListener {
	YearFilter yearGroup;
	MakeFilter makeGroup;
	ModelFilter modelGroup;
	MileageRangeFilter mileageGroup;
	PriceRangeFilter priceGroup;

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
		mileageGroup = new MileageRangeFilter();
		priceGroup = new PriceRangeFilter();

		// These links must be set before the groups are used, since YearFilter and MakeFilter call
		// the next group on every selection without a null check.
		yearGroup.setAutoMakeGroup(makeGroup);
		makeGroup.setAutoModelGroup(modelGroup);

		m_items.add(yearGroup);
		m_items.add(makeGroup);
		m_items.add(modelGroup);
		m_items.add(mileageGroup);
		m_items.add(priceGroup);

		return m_items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (VehicleTypeSource.class.isInstance(getActivity())) {
			((VehicleTypeSource) getActivity()).registerListener(this);
		}
	}

}
