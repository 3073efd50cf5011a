/*
 * Toggle callback that sets listingLiked on the owning NotificationSettings to the new state.
 */
package com.valrilor.eddiapp.net.dto;

class ListingLikedListener implements ToggleListener {

	final NotificationSettings owner;
	ListingLikedListener(NotificationSettings owner) { this.owner = owner; }
	
	@Override
	public void onToggled(boolean enabled) {
		owner.setListingLiked(enabled);
	}
}
