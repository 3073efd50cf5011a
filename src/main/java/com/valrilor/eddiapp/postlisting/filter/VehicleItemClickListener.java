/*
 * Reacts to a list item click by storing the clicked type on the fragment, notifying listeners and
 * setting the category icon. Clicking the already selected type does nothing.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.VehicleType;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {

	final VehicleTypeFragment fragment;

	VehicleItemClickListener(final VehicleTypeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		final VehicleType selected = fragment.adapter.getItem(position);
		if (!fragment.vehicleType.equals(selected)) {
			// The field is set before notifying because notifyVehicleTypeChanged reads it through
			// getVehicleType and passes it to each listener and to the activity.
			fragment.vehicleType = selected;
			fragment.notifyVehicleTypeChanged();
			// Pairs each of the four types with the same icon that
			// VehicleTypeFragment.setCategoryIconImage uses.
			if (fragment.vehicleType == VehicleType.AUTOMOBILE) {
				fragment.getWizardActivity().setCenterCategoryIconImage(
						R.drawable.ico_product_cat_auto_0000);
			} else if (fragment.vehicleType == VehicleType.MOTORCYCLE) {
				fragment.getWizardActivity().setCenterCategoryIconImage(
						R.drawable.ico_product_cat_auto_0001);
			} else if (fragment.vehicleType == VehicleType.WATERCRAFT) {
				fragment.getWizardActivity().setCenterCategoryIconImage(
						R.drawable.ico_product_cat_auto_0002);
			} else if (fragment.vehicleType == VehicleType.AIRCRAFT) {
				fragment.getWizardActivity().setCenterCategoryIconImage(
						R.drawable.ico_product_cat_auto_0003);
			}

		}

	}
}
