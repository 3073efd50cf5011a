/*
 * Holds per-listing offer tallies parsed from JSON, one int field each for submitted, accepted,
 * declined and counter offers, plus the LastRow and PageSize values. getResult returns this
 * instance itself, so callers read the tallies through the getters. A key absent from the reply
 * leaves its field at zero, which cannot be told apart from a real count of zero. Setters
 * overwrite fields with no checks.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class OfferCountsResponse extends BaseResponse<OfferCountsResponse> {
    @SerializedName("CounterOffers")
    private int counterOffers;

    @SerializedName("DeclinedOffers")
    private int declinedOffers;

    @SerializedName("LastRow")
    private int lastRow;

    @SerializedName("AcceptedOffers")
    private int acceptedOffers;

    @SerializedName("SubmittedOffers")
    private int submittedOffers;

    @SerializedName("PageSize")
    private int pageSize;

    public int getAcceptedOffers() {

        return acceptedOffers;
    }

    public int getCounterOffers() {

        return counterOffers;
    }

    public int getDeclinedOffers() {

        return declinedOffers;
    }

    public int getLastRow() {

        return lastRow;
    }

    public int getPageSize() {

        return pageSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OfferCountsResponse getResult() {

        // Returning this means later changes made through the setters show in any result already
        // handed out.
        return this;
    }
    
    public int getSubmittedOffers() {

        return submittedOffers;
    }

    public void setAcceptedOffers(int acceptedOffers) {

        this.acceptedOffers = acceptedOffers;
    }

    public void setCounterOffers(int counterOffers) {

        this.counterOffers = counterOffers;
    }

    public void setDeclinedOffers(int declinedOffers) {

        this.declinedOffers = declinedOffers;
    }

    public void setLastRow(int lastRow) {

        this.lastRow = lastRow;
    }

    public void setPageSize(int pageSize) {

        this.pageSize = pageSize;
    }

    public void setSubmittedOffers(int submittedOffers) {

        this.submittedOffers = submittedOffers;
    }
}
