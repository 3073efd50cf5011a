package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Play services' MapFragment (the maps library is not served, and its tiles
 * come from a service that can't be had). Its view is a plain surface on which GoogleMap places
 * the markers and the info window; there are no map tiles. getMap is null until the view exists.
 */
public class MapFragment extends Fragment {
    private GoogleMap map;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public final GoogleMap getMap() {
        return getView() != null ? map : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout surface = new FrameLayout(inflater.getContext());
        if (map == null) {
            map = new GoogleMap();
        }
        map.attach(surface);
        return surface;
    }
}
