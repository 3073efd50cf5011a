/*
 * A grid fragment whose adapter is a BigGridAdapter, built lazily and once, and only when
 * AppManager.isTablet(). On other devices getAdapter returns adapter7 as it stands.
 */
package com.valrilor.eddiapp.search;

import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.util.AppManager;

public class BigGridFragment extends GridFragment {
	
	private static final int bigGridItemLayout = R.layout.inflatable_search_big_grid_listing;
	
	@Override
	protected ArrayAdapter<Listing> getAdapter() {
		if (adapter7 == null && AppManager.isTablet()) {
			adapter7 = new BigGridAdapter(this, getActivity(), bigGridItemLayout);
		}
		return adapter7;
	}
}
