/*
 * Toggle callback that writes the new state straight into the createTransaction flag of the owning
 * NotificationSettings.
 */
package com.valrilor.eddiapp.net.dto;

class CreateTransactionListener implements ToggleListener {

	final NotificationSettings owner;
	CreateTransactionListener(NotificationSettings owner) { this.owner = owner; }
	
	@Override
	public void onToggled(boolean enabled) {
		owner.setCreateTransaction(enabled);
	}

}
