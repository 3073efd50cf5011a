/*
 * Shows the tapped recent offer: updateOfferView switches to the counter view for a status 2 offer
 * and to the listing-price view for any other.
 */
package com.valrilor.eddiapp.offers;

import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.dto.Offer;

class RecentOfferClickListener implements AdapterView.OnItemClickListener {
	final MakeOfferFragment fragment;

	RecentOfferClickListener(MakeOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.selectedOffer = (Offer) fragment.recentOffersList.getItemAtPosition(position);
		fragment.updateOfferView(fragment.selectedOffer);

	}
}
