/*
 * Toggle callback that copies the new enabled state into listingShared on the owning
 * NotificationSettings.
 */
package com.valrilor.eddiapp.net.dto;

class ListingSharedListener implements ToggleListener {

	final NotificationSettings owner;
	ListingSharedListener(NotificationSettings owner) { this.owner = owner; }
	
	@Override
	public void onToggled(boolean enabled) {
		owner.setListingShared(enabled);
	}

}
