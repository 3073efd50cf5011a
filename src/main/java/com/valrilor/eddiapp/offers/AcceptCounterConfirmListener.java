/*
 * Continues the accept-counter flow from the confirmation rollup: onShown checks authorization
 * under request code 57, which MakeOfferFragment.onAuthorized answers by starting the accept
 * loader, and onHidden does nothing.
 */
package com.valrilor.eddiapp.offers;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.rollup.RollupStateListener;

class AcceptCounterConfirmListener implements RollupStateListener {
	final AcceptCounterClickListener clickListener;

	AcceptCounterConfirmListener(AcceptCounterClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onShown() {
		clickListener.fragment.clearOverlay();

    	AuthManager.checkAuth(
				57, RequestType.ACCEPT_COUNTEROFFER,
				true, clickListener.fragment, clickListener.fragment.getActivity());
	}

	@Override
	public void onHidden() {}

}
