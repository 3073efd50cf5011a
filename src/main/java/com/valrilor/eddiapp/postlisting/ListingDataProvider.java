package com.valrilor.eddiapp.postlisting;

import com.valrilor.eddiapp.net.dto.Listing;

/**
 * A listing wizard step: moves the listing into its controls and back, and reports whether it is
 * complete enough to save (canAdvance) or to publish (canFinish).
 */
public interface ListingDataProvider {

    boolean canAdvance();

    boolean canFinish();

    void setListingData(Listing listing);

    void loadListingData(Listing listing);
}
