/*
 * Orders OfferInfo objects by offer amount, largest first, for OffersAdapter's sort. compare casts
 * both arguments to OfferInfo.
 */
package com.valrilor.eddiapp.profile;

import com.valrilor.eddiapp.net.dto.OfferInfo;

import java.util.Comparator;

class OfferComparator implements Comparator {
    final OffersAdapter adapter;

    OfferComparator(OffersAdapter offersAdapter) {
        adapter = offersAdapter;
    }

    // Sorts offers from highest to lowest
    public int compareOffers(OfferInfo offerinfo, OfferInfo offerinfo1) {
        int i;
        // For example, amounts 700 and 300 give -1, so 700 sorts first. Equal amounts give 0 and
        // keep their relative order.
        if (offerinfo.getOffer() == offerinfo1.getOffer()) {
            i = 0;
        } else if (offerinfo.getOffer() > offerinfo1.getOffer()) {
            i = -1;
        } else {
            i = 1;
        }
        return i;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareOffers((OfferInfo) obj, (OfferInfo) obj1);
    }

}
