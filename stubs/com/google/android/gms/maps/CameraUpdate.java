package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Play services' CameraUpdate (see MapFragment): computes the camera position
 * it moves to from the map's size in pixels and its density.
 */
public abstract class CameraUpdate {
    abstract CameraPosition apply(int width, int height, float density);
}
