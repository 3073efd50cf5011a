package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * Purchases a listing slot and returns an EddiTransaction.
 */
public class PurchaseListingRequest extends ApiRequest<EddiTransaction> {
    @SerializedName("CouponCode")
    public String couponCode;
    @SerializedName("Listing")
    private Listing listing;
    
    /**
     * Creates a new instance for purchasing a listing slot.
     * @param listing Listing to purchase a slot for.
     * @param couponCode Coupon code.
     * @param free Value passed to the listing's inactive flag.
     */
    public PurchaseListingRequest(boolean autoRenew, Listing listing, String couponCode, boolean free) {
        super(RequestType.PURCHASE_LISTING_SLOT, ApiEndpoints.getListingSlotURL(RequestType.PURCHASE_LISTING_SLOT));
        // The listing must not be null, because it is changed on the next line.
        this.listing = listing;
        // Changes the caller's own Listing instance, not a copy. The free flag stays set on that
        // listing after this call.
        this.listing.setInactiveFlag(free);
        this.couponCode = couponCode; 
    }

    @Override
    public ApiResponse<EddiTransaction> getHttpResult() {
        return new EddiTransaction();
    }
}
