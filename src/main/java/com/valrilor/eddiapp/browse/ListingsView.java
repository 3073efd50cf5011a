package com.valrilor.eddiapp.browse;

import android.content.Context;

import com.valrilor.eddiapp.net.dto.Listing;

import java.util.List;

/**
 * Interface for a view that has a list of {@link Listing} objects to show.
 * 
 */
public interface ListingsView {
	/**
	 * Shows the loading spinner.
	 */
	public void showLoading();

	/**
	 * Updates the view with the given list of Listings.
	 */
	public void showListings(List<Listing> listings);

	/**
	 * Gets the Context this view is defined in.
	 */
	public Context getContext();
	
	/**
	 * Registers the listener told which listing was selected or removed, by its index in the shown
	 * list.
	 */
	void setListingsLoaderListener(ListingSelectionListener listener);
}
