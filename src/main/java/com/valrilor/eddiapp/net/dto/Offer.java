package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.util.TimeUtils;

/**
 * One offer on a listing. The object is its own result, and the buyer, seller and transaction are
 * never returned as null.
 */
public class Offer extends BaseResponse<Offer> {

    // Local timestamps, not serialized.
    private transient long counterOfferDateTimestamp;

    /**
     * Paging values: lastRow and pageSize travel with each offer.
     */
    @SerializedName("LastRow")
    private int lastRow;

    @SerializedName("Buyer")
    private User buyer;

    @SerializedName("CounterOfferAmountFormatted")
    private String counterOfferAmountFormatted;

    @SerializedName("CounterOfferDateUTC")
    private String counterOfferDate;

    /**
     * Passed as the second argument when parsing offerDate. No method in this class assigns it, so
     * it stays 0.
     */
    private transient long offerDateTimestamp;

    @SerializedName("OfferAmountFormatted")
    private String offerAmountFormatted;

    @SerializedName("ListingId")
    private String listingId;

    @SerializedName("OfferId")
    private String offerId;

    @SerializedName("OfferStatus")
    private int offerStatus;

    @SerializedName("CounterOfferAmount")
    private double counterOfferAmount;

    @SerializedName("BuyerImageURL")
    private String buyerImageUrl;

    @SerializedName("OfferDateUTC")
    private String offerDate;

    @SerializedName("Seller")
    private User seller;

    @SerializedName("Transaction")
    private Transaction transaction;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("OfferAmount")
    private double offerAmount;

    @SerializedName("RemainingTime")
    private double remainingTime;

    @SerializedName("PageSize")
    private int pageSize;

    /**
     * Lazily creates an empty User and keeps it. Later calls return the same instance, and changes
     * made to it stay on this offer.
     */
    public User getBuyer() {
        if (buyer == null) {
            buyer = new User();
        }
        return buyer;
    }

    /**
     * Gets the URL to a user image of the buyer.
     * 
     * @return Buyer image URL.
     */
    public String getBuyerImageURL() {

        return buyerImageUrl;
    }

    /**
     * Gets the counter-offer amount.
     * 
     * @return The counter-offer amount.
     */
    public double getCounterOfferAmount() {

        return counterOfferAmount;
    }

    /**
     * Gets the date of the counter-offer.
     * 
     * @return The counter-offer date.
     * @see #getMillisecondsSinceCounterOfferDate()
     */
    public String getCounterOfferDate() {

        return counterOfferDate;
    }

    /**
     * Gets the last row index.
     * 
     * @return The last row index.
     */
    public int getLastRow() {

        return lastRow;
    }

    /**
     * Gets the listing identifer.
     * 
     * @return GUID of the listing.
     */
    public String getListingId() {

        return listingId;
    }

    /**
     * Gets the number of milliseconds since the date of the counter-offer.
     * 
     * @return The milliseconds since the counter-offer date.
     */
    public long getMillisecondsSinceCounterOfferDate() {

        // The transient counterOfferDateTimestamp goes in as the second argument. Since nothing in
        // this class sets it, that argument is 0.
        return TimeUtils.parseTimeOrDefault(counterOfferDate, counterOfferDateTimestamp);
    }

    /**
     * Gets the number of milliseconds since the offer date.
     * 
     * @return The milliseconds since the offer date.
     */
    public long getMillisecondsSinceOfferDate() {

        // Same pattern as the counter-offer method, using offerDate and offerDateTimestamp.
        return TimeUtils.parseTimeOrDefault(offerDate, offerDateTimestamp);
    }

    /**
     * Gets the offer amount.
     * 
     * @return The offer amount.
     */
    public double getOfferAmount() {

        return offerAmount;
    }

    /**
     * Gets the date of the offer.
     * 
     * @return The offer date.
     * @see #getMillisecondsSinceOfferDate()
     */
    public String getOfferDate() {

        return offerDate;
    }

    /**
     * Gets the offer identifer.
     * 
     * @return GUID of the offer.
     */
    public String getOfferId() {

        return offerId;
    }

    /**
     * Gets the offer status.
     * 
     * @return The offer status.
     */
    public int getOfferStatus() {

        return offerStatus;
    }

    /**
     * Gets the page size.
     * 
     * @return The page size.
     */
    public int getPageSize() {

        return pageSize;
    }

    /**
     * Gets the remaining time of the offer.
     * 
     * @return Remaining time.
     */
    public double getRemainingTime() {

        return remainingTime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Offer getResult() {

        return this;
    }

    /**
     * Lazily creates and keeps an empty User, so callers never receive null.
     */
    public User getSeller() {
        if (seller == null) {
            seller = new User();
        }
        return seller;
    }

    /**
     * Lazily creates and keeps an empty Transaction. setTransaction(null) only resets it until the
     * next call.
     */
    public Transaction getTransaction() {

        if (transaction == null) {
            transaction = new Transaction();
        }

        return transaction;
    }

    /**
     * Gets the user identifier.
     * 
     * @return The user identifier.
     */
    public String getUserId() {

        return userId;
    }

    /**
     * Null is accepted here, but getBuyer then replaces it with a new empty User.
     */
    public void setBuyer(User buyer) {

        this.buyer = buyer;
    }

    public void setBuyerImageURL(String buyerImageURL) {

        this.buyerImageUrl = buyerImageURL;
    }

    public void setCounterOfferAmount(double counterOfferAmount) {

        this.counterOfferAmount = counterOfferAmount;
    }

    public void setCounterOfferDate(String counterOfferDate) {

        this.counterOfferDate = counterOfferDate;
    }

    public void setLastRow(int lastRow) {

        this.lastRow = lastRow;
    }

    public void setListingId(String listingId) {

        this.listingId = listingId;
    }

    public void setOfferAmount(double offerAmount) {

        this.offerAmount = offerAmount;
    }

    public void setOfferDate(String offerDate) {

        this.offerDate = offerDate;
    }

    public void setOfferId(String offerId) {

        this.offerId = offerId;
    }

    public void setOfferStatus(int offerStatus) {

        this.offerStatus = offerStatus;
    }

    public void setPageSize(int pageSize) {

        this.pageSize = pageSize;
    }

    public void setRemainingTime(double remainingTime) {

        this.remainingTime = remainingTime;
    }

    public void setSeller(User seller) {

        this.seller = seller;
    }

    public void setTransaction(Transaction transaction) {

        this.transaction = transaction;
    }

    public void setUserId(String userId) {

        this.userId = userId;
    }

}
