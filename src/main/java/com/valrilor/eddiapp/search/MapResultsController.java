/*
 * Shows search results as markers on a Google map and supplies the info window drawn when a marker
 * is tapped. showListings keeps the list, places one marker per eligible listing with the list
 * index as its title, and fits the camera to the markers' extent. getInfoWindow and
 * onInfoWindowClick parse that title back into an index into the same list. setFragment must run
 * before showListings or clearMap, since both read the map from the fragment.
 */
package com.valrilor.eddiapp.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.postlisting.RentalType;
import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.util.TextFormats;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Random;

public class MapResultsController implements InfoWindowAdapter, OnInfoWindowClickListener 
{
	
	GoogleMap map;
	MapFragment mapFragment;
	private List<Listing> listings;
	/**
	 * A single view is reused for every info window, and its tag remembers which listing it
	 * currently shows.
	 */
	private MapInfoWindow infoWindow;
	private BitmapDescriptor purpleMarker;
	private BitmapDescriptor blueMarker;
	private boolean useRandomLocations = false;
	
	//Area (Southern California) used for random listing locations
	private static RectF searchBounds = new RectF(-117.9354f, 34.14820f, -117.1427f, 33.611f);
	
	
	public MapResultsController(Context context)
	{
		infoWindow = new MapInfoWindow(context);
		MapsInitializer.initialize(context);
		purpleMarker = BitmapDescriptorFactory.fromResource(R.drawable.map_info_marker_purple);
		blueMarker = BitmapDescriptorFactory.fromResource(R.drawable.map_info_marker_blue);
	}
	
	/**
	 * Drops the decimal for whole numbers. For 3.0, 30 equals 30 and it prints 3; for 2.5, 25
	 * differs from 20 and it prints 2.5. Only the first decimal is tested, so 2.04 prints 2.
	 */
	private String formatCount(double count)
	{
		return (int)(count*10) == ((int)count)*10 ? String.format ("%.0f", count) : String.format("%.1f", count);
	}
	
	
	@Override
    public View getInfoContents(Marker marker) {
		// getInfoWindow always returns the custom view, so this default-frame content is not used.
		return null;
    }
	
	@Override
    public View getInfoWindow(Marker marker) {
    	try {
    		// The marker title is the listing's index, set in showListings. A non-numeric title
    		// skips the filling step and returns the window unchanged.
    		int index = Integer.parseInt(marker.getTitle());
            Listing listing = listings.get(index);
            // This is an identity check. When the same listing is shown again, for example after
            // MarkerImageCallback reopens the window, both the filling and the image request are
            // skipped, so the reopen does not start another load.
            if(listing != infoWindow.getTag())
            {
	            infoWindow.setTag(listing);
	    		
	    		// Listings matching this type id get the rental layout: the rental address, a For
	    		// Rent price and, for residential rentals, rooms and pets.
	    		if(listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000002"))
	    		{
	    			infoWindow.setAddress(listing.getComputedRentalAddress());
	    			infoWindow.setPrice(String.format("For Rent: %s", TextFormats.formatCurrency(listing.getListingPrice())));
	    			
	    			if(listing.getRentalType().equals(RentalType.RESIDENTIAL.toString()))
	    			{	
	    				// The label is singular below two, so 1.5 bedrooms prints 1.5 Bedroom and
	    				// 2.0 prints 2 Bedrooms.
	    				infoWindow.setLine1(String.format("%s %s", formatCount(listing.getRentalBedrooms()), listing.getRentalBedrooms() < 2 ? "Bedroom" : "Bedrooms")); 
	    				infoWindow.setLine2(String.format("%s %s", formatCount(listing.getRentalBathrooms()), listing.getRentalBathrooms() < 2 ? "Bath" : "Baths"));
	    				infoWindow.setLine3(String.format("%s", listing.getRentalPetsAllowed()));
	    			}
	    			else
	    			{	
	    				infoWindow.setLine1("");
	    				infoWindow.setLine2("");
	    				infoWindow.setLine3("");
	    				infoWindow.setLine4("");
	    			}
	    		}
	    		else if(listing.getProductTypeId().equals("00000000-0000-0000-0000-000000000001"))
	    		{
	    			// Listings matching the second type id show year, make and model on three
	    			// lines, and String.format turns a null field into the text null. Every other
	    			// type falls through to the title and description below.
	    			infoWindow.setAddress(listing.getTitle());
	    			infoWindow.setPrice(String.format("For Sale: %s", TextFormats.formatCurrency(listing.getListingPrice())));
	    			infoWindow.setLine1(String.format("%s",listing.getAutomobileYear()));
	    			infoWindow.setLine2(String.format("%s",listing.getAutomobileMake()));
					infoWindow.setLine3(String.format("%s",listing.getAutomobileModel()));
					infoWindow.setLine4("");
	    		}
	    		else
	    		{
	    			infoWindow.setAddress(listing.getTitle());
	    			infoWindow.setPrice(String.format("For Sale: %s", TextFormats.formatCurrency(listing.getListingPrice())));
					infoWindow.setLine1(listing.getDescription());
					infoWindow.setLine2("");
					infoWindow.setLine3("");
					infoWindow.setLine4("");
	    		}
	    		
        		// The image view is cleared to the background color before the async load starts.
        		// The callback then reopens the marker's window when the image arrives, because
        		// the map draws an info window as a snapshot of this view.
        		try {
        			infoWindow.getListingImageView().setImageResource(R.color.eddi_bg);
            		ImageDisplayHelper.loadImageWithListener(listing.getImageThummnailURLs()[0], infoWindow.getListingImageView(), (Activity)infoWindow.getContext(), false, new MarkerImageCallback(this, marker));
        		} catch (Exception e) {
    				e.printStackTrace();
                }
    		}
    	} catch (NumberFormatException nfe) {

    	}

        return infoWindow;

    }
	
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		try {
        	// This uses the same index lookup as getInfoWindow. Any failure, including a bad title
        	// or a context that is not an Activity, is logged and the tap does nothing.
        	int index = Integer.parseInt(marker.getTitle());
	        Listing listing = listings.get(index);
	        Activity activity = (Activity)infoWindow.getContext();
	        Intent intent = ProductDetailActivity.createIntentForListing(activity, listing);
	        activity.startActivity(intent);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}



	void moveCameraToBounds(LatLngBounds bounds) {
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
		
        // Pulls back from the fitted zoom: a zoom above the maximum minus 5 is capped there, and
        // any other zoom drops by one. With a maximum of 21, zoom 18 becomes 16 and zoom 12
        // becomes 11.
        float zoom = map.getCameraPosition().zoom > (map.getMaxZoomLevel() - 5f) ? (map.getMaxZoomLevel() - 5f) : (map.getCameraPosition().zoom - (float)1.0);

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, zoom ));
	}
	
	
	private static void setRandomLatLong(Listing listing)
	{
		Random random = new Random();
		// Longitude spans from left to right, -117.9354 to -117.1427. Because height() is
		// negative, subtracting it moves latitude up from 33.611 to at most 34.148.
		double longitude = searchBounds.left + random.nextDouble()*searchBounds.width();
		double latitude = searchBounds.bottom - random.nextDouble()*searchBounds.height();
		listing.setLongitude(longitude);
		listing.setLatitude(latitude);
	}
	
	
	public void clearMap() 
	{
    	// The map is fetched from the fragment on every call because setFragment clears it. If
    	// getMap returns null, nothing is cleared.
    	map = mapFragment.getMap();
		if (map != null) map.clear();
	}
	
	public void showListings(final List<Listing> listings)
	{
		// The list is kept so that marker titles, which are indexes into it, can later be mapped
		// back to listings.
		this.listings = listings;
		
    	map = mapFragment.getMap();
		if (map != null) 
		{
	    	map.setInfoWindowAdapter(this);
	    	map.setOnInfoWindowClickListener(this);
	        boolean corner = true;
	        double east = 0d, west = 0d, north = 0d, south = 0d;
	        for(int i = 0; i < listings.size(); i++)
	        {        	
	        	Listing listing = listings.get(i);

	        	if(listing == null) continue;
	        	// Only listings of the rental type id, compared ignoring case, get markers.
	        	if(listing.getProductTypeId() == null || 
	        	   !listing.getProductTypeId().equalsIgnoreCase("00000000-0000-0000-0000-000000000002"))
	        		continue;
	        	
	        	
	        	//if using fakes, we don't need the listing to have a real address, otherwise, it must.
	        	if(useRandomLocations == false)
	        	{
	            	if(listing.getLatitude() == null) continue;
	        	}
	            if(listing.getLongitude() == null) continue;
	            // A position of exactly 0,0 counts as missing and is skipped.
	            if(listing.getLatitude() == 0 && listing.getLongitude() == 0) continue;
	            if(useRandomLocations == true && (listing.getLatitude() == null || listing.getLongitude() == null) ||
	            		(listing.getLatitude() == 0 && listing.getLongitude() == 0))
	            {
	            	setRandomLatLong(listing);
	            }
	            
                // The title is the loop index i, not a count of placed markers. Skipped entries
                // leave gaps, but each title still points at its own listing.
                map.addMarker(new MarkerOptions().position(new LatLng(listing.getLatitude(), listing.getLongitude())).title("" + i).icon(blueMarker));

                // corner is true only for the first placed marker, which seeds all four edges, and
                // later markers widen them. Markers at longitude -117.5 and -117.2 give west
                // -117.5 and east -117.2.
                if(listing.getLongitude() > east || corner == true) 
        			east = listing.getLongitude();
        		if(listing.getLongitude() < west || corner == true) 
        			west = listing.getLongitude();
        		if(listing.getLatitude() > north || corner == true) 
        			north = listing.getLatitude();
        		if(listing.getLatitude() < south || corner == true) 
        			south = listing.getLatitude();
        		
        		corner = false;
	        }
        	// If no marker was placed, all edges stay 0, so the camera is left where it is.
        	if (corner) return;
        	// LatLngBounds takes the south-west corner first and the north-east corner second.
        	final LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        	// A bounds move with zero padding fails while the map view has no size yet. In that
        	// case the catch defers the move to the view's next layout through MapLayoutListener.
        	try
        	{
        		moveCameraToBounds(bounds);
        	}
        	catch (Exception e)
        	{
        		mapFragment.getView().addOnLayoutChangeListener(new MapLayoutListener(this, bounds));
        	}
        }
	}


	public void setFragment(MapFragment mapFragment) 
	{
		this.mapFragment = mapFragment;
		// Clearing the map makes clearMap and showListings fetch it again from the new fragment.
		map = null;
	}
	
}
