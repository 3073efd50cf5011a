package com.valrilor.eddiapp.net.dto;

/**
 * Holds per-status offer counts plus the paging values lastRow and pageSize.
 */
public class OfferCountsResponse extends BaseResponse<OfferCountsResponse> {
    @com.google.c.a.b_2(a = "CounterOffers")
    private int counterOffers;

    @com.google.c.a.b_2(a = "DeclinedOffers")
    private int declinedOffers;

    @com.google.c.a.b_2(a = "LastRow")
    private int lastRow;

    @com.google.c.a.b_2(a = "AcceptedOffers")
    private int acceptedOffers;

    @com.google.c.a.b_2(a = "SubmittedOffers")
    private int submittedOffers;

    @com.google.c.a.b_2(a = "PageSize")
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

        // Returns this instance, so callers read the counts through the getters. Every count is a
        // primitive int and is 0 when absent.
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
