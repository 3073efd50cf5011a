/*
 * Retries a map camera move after the map view's next layout change, for the case where the first
 * move failed. The retry catches and logs any failure of its own and then removes itself from the
 * map fragment's view, so it runs once.
 */
package com.valrilor.eddiapp.search;

import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;

class MapLayoutListener implements View.OnLayoutChangeListener {
	
	private final LatLngBounds bounds;
	final MapResultsController controller;

	MapLayoutListener(MapResultsController controller, LatLngBounds latLngBounds) {
		this.controller = controller;
		bounds = latLngBounds;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		try
		{
	        controller.moveCameraToBounds(bounds);
		} catch (Exception e) {
			e.printStackTrace();
		}
		controller.mapFragment.getView().removeOnLayoutChangeListener(this);
	}
}
