/*
 * Responds to the rollup it is registered with for publishing a listing. When the rollup reports
 * shown, it clears the overlay and starts an auth check for PUBLISH_LISTING, passing the fragment
 * and its activity. When it reports hidden, it only re-enables the buttons.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.rollup.RollupStateListener;

class PublishConfirmListener implements RollupStateListener {

    final ProductDetailFragment fragment;

    PublishConfirmListener(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShown() {
        fragment.clearOverlay();
        AuthManager.checkAuth(78, RequestType.PUBLISH_LISTING, true, fragment, fragment.getActivity());
        // The four action buttons are enabled again once checkAuth returns, whatever that check
        // goes on to do.
        fragment.deleteButton.setEnabled(true);
        fragment.editButton.setEnabled(true);
        fragment.offersButton.setEnabled(true);
        fragment.unlistButton.setEnabled(true);
    }

    @Override
    public void onHidden() {
        fragment.deleteButton.setEnabled(true);
        fragment.editButton.setEnabled(true);
        fragment.offersButton.setEnabled(true);
        fragment.unlistButton.setEnabled(true);
    }

}
