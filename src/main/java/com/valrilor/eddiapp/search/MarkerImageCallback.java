/*
 * Image-load callback for a marker's info window. When the thumbnail arrives it reopens the
 * marker's window so the map redraws it with the picture, but only while the controller holds a
 * map.
 */
package com.valrilor.eddiapp.search;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.util.ImageCallback;
import com.google.android.gms.maps.model.Marker;

class MarkerImageCallback implements ImageCallback {
	
	final MapResultsController controller;
	private final Marker marker;

	MarkerImageCallback(MapResultsController controller, Marker marker) {
		this.controller = controller;
		this.marker = marker;
	}

	@Override
	public Bitmap transform(Bitmap bitmap) {
		return null;
	}
	@Override
	public void onLoaded(String requestedUrl, Bitmap bitmap) {
		if(controller.map != null) marker.showInfoWindow();
	}
	@Override
	public void onLoadFailed(String requestedUrl) {
	}
}
