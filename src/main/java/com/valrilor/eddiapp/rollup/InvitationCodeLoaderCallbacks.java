/*
 * Loader callbacks that send the typed invitation code to the server and apply the
 * DeviceRegistration reply to the owning rollup. onCreateLoader reads the field text when the
 * loader is created. onLoadFinished hands the result to onVerificationResult.
 */
package com.valrilor.eddiapp.rollup;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.CheckInvitationCodeRequest;
import com.valrilor.eddiapp.net.dto.DeviceRegistration;
import com.valrilor.eddiapp.views.SpinnerManager;

class InvitationCodeLoaderCallbacks implements LoaderManager.LoaderCallbacks<DeviceRegistration> {
	final InvitationCodeRollup owner;
	
	InvitationCodeLoaderCallbacks(InvitationCodeRollup owner) {
		this.owner = owner;
	}
	
	public void onVerificationResult(Loader<DeviceRegistration> loader, DeviceRegistration data) {
		// Undoes submitCode's disabling of the field and hides the spinner it showed, before
		// either outcome is handled.
		owner.codeInput.setEnabled(true);
		
		SpinnerManager.hideSpinner(owner.loadingContainer);

		// Status code 0 means success: the code is saved, the rollup is dismissed and the listener
		// is told. A null result or null status shows the generic message; any other status shows
		// its own description.
		if (data != null && data.getStatus() != null && data.getStatus().getCode() == 0) {
			owner.messenger.show(
					new SimpleMessageRollup("OK"));

			AuthManager.saveInvitationCode(owner.activity, data.getDeviceInvitationCode());

			owner.onCodeVerified();
			
			if (owner.listener != null) {
				owner.listener.onVerified();
			}
		} else {
			if (data != null && data.getStatus() != null)
				owner.messenger.show(new SimpleMessageRollup((data.getStatus().getDescription())));
			else
				owner.messenger.show(new SimpleMessageRollup("An unexpected error has occured. Please try again later."));
		}
		
		// The field is cleared after both success and failure.
		owner.codeInput.editText.setText("");
	}

	@Override
	public Loader<DeviceRegistration> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<DeviceRegistration>(owner.activity, new CheckInvitationCodeRequest(owner.codeInput.editText.getText().toString()));
	}

	@Override
	public void onLoadFinished(Loader<DeviceRegistration> loader, DeviceRegistration data) {
		onVerificationResult(loader, data); 
	}

	@Override
	public void onLoaderReset(Loader<DeviceRegistration> loader) {
	}

}
