/*
 * Contract for reporting a dialog action id and a dismissed dialog.
 */
package com.valrilor.eddiapp.offers;

import android.app.DialogFragment;

public interface DialogCallback {

	public void onDialogAction(int actionId);

	public void onDialogDismissed(DialogFragment dialog);
}
