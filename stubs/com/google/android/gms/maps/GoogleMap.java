package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleMap (see MapFragment). Markers are image views placed
 * on the fragment's surface by the Web Mercator projection of the camera; tapping a marker shows
 * its info window from the InfoWindowAdapter above it, and tapping that window calls the
 * OnInfoWindowClickListener.
 */
public class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    static final float TILE_DP = 256f;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private FrameLayout surface;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;
    private Marker infoWindowMarker;

    GoogleMap() {
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    void attach(FrameLayout surface) {
        this.surface = surface;
        infoWindow = null;
        for (Marker marker : markers) {
            surface.addView(createMarkerView(marker));
        }
        surface.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeViews();
            }
        });
    }

    public final void clear() {
        markers.clear();
        infoWindow = null;
        if (surface != null) {
            surface.removeAllViews();
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        if (surface != null) {
            surface.addView(createMarkerView(marker));
            placeViews();
        }
        return marker;
    }

    public final void moveCamera(CameraUpdate update) {
        int width = surface != null ? surface.getWidth() : 0;
        int height = surface != null ? surface.getHeight() : 0;
        float density = surface != null ? surface.getResources().getDisplayMetrics().density : 1f;
        cameraPosition = update.apply(width, height, density);
        placeViews();
    }

    /**
     * Moves at once: there is nothing to animate on a plain surface.
     */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final float getMaxZoomLevel() {
        // Always 21 here; the real map reports the maximum for the current camera position and map
        // type, which can be lower.
        return MAX_ZOOM;
    }

    /**
     * Public here, unlike the real GoogleMap, where a window is opened through
     * Marker.showInfoWindow; with no adapter nothing shows, where the real map falls back to a
     * default window with the title.
     */
    public void showInfoWindow(Marker marker) {
        if (surface == null || infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null) {
            surface.removeView(infoWindow);
        }
        infoWindow = window;
        infoWindowMarker = marker;
        if (window == null) {
            return;
        }
        if (window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        // The window stays a live view here, so its child views could take clicks; the real map
        // draws it as a still image and reports only a click on the whole window.
        window.setOnClickListener(new InfoWindowClick(marker));
        surface.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeViews();
    }

    private View createMarkerView(Marker marker) {
        ImageView view = new ImageView(surface.getContext());
        if (marker.getIcon() != null) {
            view.setImageResource(marker.getIcon().getResourceId());
        }
        view.setContentDescription(marker.getTitle());
        view.setTag(marker);
        view.setOnClickListener(new MarkerClick(marker));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Puts each marker's bottom centre on its projected point, and the info window above its
     * marker.
     */
    private void placeViews() {
        if (surface == null) {
            return;
        }
        float density = surface.getResources().getDisplayMetrics().density;
        double scale = TILE_DP * density * Math.pow(2, cameraPosition.zoom);
        double centerX = worldX(cameraPosition.target.longitude);
        double centerY = worldY(cameraPosition.target.latitude);
        for (int i = 0; i < surface.getChildCount(); i++) {
            View child = surface.getChildAt(i);
            Marker marker = child == infoWindow ? infoWindowMarker : (Marker) child.getTag();
            if (marker == null) {
                continue;
            }
            float x = (float) ((worldX(marker.getPosition().longitude) - centerX) * scale + surface.getWidth() / 2.0);
            float y = (float) ((worldY(marker.getPosition().latitude) - centerY) * scale + surface.getHeight() / 2.0);
            float markerHeight = 0;
            if (child == infoWindow) {
                for (int j = 0; j < surface.getChildCount(); j++) {
                    if (surface.getChildAt(j).getTag() == marker) {
                        markerHeight = surface.getChildAt(j).getHeight();
                    }
                }
            }
            child.setTranslationX(x - child.getWidth() / 2f);
            child.setTranslationY(y - child.getHeight() - markerHeight);
        }
    }

    private final class MarkerClick implements View.OnClickListener {
        private final Marker marker;

        MarkerClick(Marker marker) {
            this.marker = marker;
        }

        @Override
        public void onClick(View v) {
            // Only opens the info window; a tap on a real marker by default also moves the camera
            // to centre it.
            marker.showInfoWindow();
        }
    }

    private final class InfoWindowClick implements View.OnClickListener {
        private final Marker marker;

        InfoWindowClick(Marker marker) {
            this.marker = marker;
        }

        @Override
        public void onClick(View v) {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        }
    }
}
