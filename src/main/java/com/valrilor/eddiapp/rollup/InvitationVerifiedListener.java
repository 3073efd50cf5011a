/*
 * Callback that the invitation loader callbacks invoke once the server accepts the code.
 */
package com.valrilor.eddiapp.rollup;

public interface InvitationVerifiedListener {
	void onVerified();
}
