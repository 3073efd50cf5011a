/*
 * Describes one transaction on a listing, with its amount, date, type, payment method and buyer id
 * and an optional nested Listing. It extends BaseResponse with itself as the type argument, and
 * getResult returns this, so a decoded Transaction is both the response and its payload. As in the
 * other DTOs, readFromParcel mirrors writeToParcel field by field, and getListing replaces a null
 * Listing with a stored empty one.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class Transaction extends BaseResponse<Transaction> implements Parcelable
{
    public static final Creator<Transaction> CREATOR = new TransactionCreator();

    /**
     * Transient and not parcelled; only passed to TimeUtils.parseTimeOrDefault.
     */
    private transient long timeBase;

    /**
     * The JSON key is UserId, although the field and its accessors speak of the buyer.
     */
    @SerializedName("UserId")
    private String buyerUserId;
    @SerializedName("Listing")
    private Listing listing;
    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    /**
     * A primitive double, so an absent TransactionAmount reads as 0.0.
     */
    @SerializedName("TransactionAmount")
    private double transactionAmount;
    @SerializedName("TransactionDateUTC")
    private String transactionDate;
    @SerializedName("TransactionId")
    private String transactionId;
    @SerializedName("TransactionType")
    private int transactionType;

    public Transaction()
    {
        //Required for GSON.
    }

    public Transaction(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * Follows writeToParcel exactly; listing comes last and may read back as null.
     */
    private void readFromParcel(Parcel p)
    {
        transactionId = p.readString();
        transactionDate = p.readString();
        transactionAmount = p.readDouble();
        listingId = p.readString();
        buyerUserId = p.readString();
        transactionType = p.readInt();
        paymentMethod = p.readString();
        listing = p.readParcelable(Listing.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getBuyerUserId()
    {
        return buyerUserId;
    }

    /**
     * Creates and keeps an empty Listing when none is set, so callers never get null and
     * writeToParcel then writes that object.
     */
    public Listing getListing()
    {
        if (listing == null)
            listing = new Listing();

        return listing;
    }

    public String getListingId()
    {
        return listingId;
    }

    /**
     * Delegates to TimeUtils.parseTimeOrDefault with the TransactionDateUTC string and timeBase.
     */
    public long getMillisecondsSinceTransactionDate()
    {
        return TimeUtils.parseTimeOrDefault(transactionDate, timeBase);
    }

    public String getPaymentMethod()
    {
        return paymentMethod;
    }

    /**
     * Returning this makes the response object its own result.
     */
    @Override
    public Transaction getResult()
    {
        return this;
    }

    public double getTransactionAmount()
    {
        return transactionAmount;
    }

    public String getTransactionDate()
    {
        return transactionDate;
    }

    /**
     * Reads the same field as getTransactionId; setTransactionID and setTransactionId likewise
     * both write transactionId.
     */
    public String getTransactionID()
    {
        return transactionId;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public int getTransactionType()
    {
        return transactionType;
    }

    public void setBuyerUserId(String buyerUserId)
    {
        this.buyerUserId = buyerUserId;
    }

    public void setListing(Listing listing)
    {
        this.listing = listing;
    }

    public void setListingId(String listingId)
    {
        this.listingId = listingId;
    }

    public void setPaymentMethod(String paymentMethod)
    {
        this.paymentMethod = paymentMethod;
    }

    public void setTransactionAmount(double transactionAmount)
    {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setTransactionID(String transactionID)
    {
        transactionId = transactionID;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    public void setTransactionType(int transactionType)
    {
        this.transactionType = transactionType;
    }

    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeString(transactionId);
        p.writeString(transactionDate);
        p.writeDouble(transactionAmount);
        p.writeString(listingId);
        p.writeString(buyerUserId);
        p.writeInt(transactionType);
        p.writeString(paymentMethod);
        p.writeParcelable(listing, i);
    }
}
