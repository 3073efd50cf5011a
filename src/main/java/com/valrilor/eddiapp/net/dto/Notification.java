/*
 * Holds one notification as decoded from JSON by Gson and lets it travel between Android
 * components as a Parcelable. Gson fills the annotated fields through the no-argument constructor,
 * while the Parcel constructor rebuilds an instance through readFromParcel, which must mirror
 * writeToParcel field by field. Listing, Status and Transaction objects nest inside as their own
 * Parcelables. getListing and getTransaction hand out a stored empty object instead of null.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Notification implements Parcelable
{
    /**
     * Android looks this field up by name when unparcelling, so it has to stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<Notification> CREATOR = new NotificationCreator();

    /**
     * Transient, so Gson skips it in both directions, and it is not written to the parcel either;
     * its only use is as the second argument to TimeUtils.parseTimeOrDefault.
     */
    private transient long timeBase;

    @SerializedName("SocialPlatform")
    private String socialPlatform;
    @SerializedName("SocialPlatformEnums")
    private ArrayList<Integer> socialPlatformEnums;
    @SerializedName("HTMLText")
    private String htmlText;
    @SerializedName("Listing")
    private Listing listing;
    @SerializedName("IsHidden")
    private boolean hidden;
    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("Message")
    private String message;
    @SerializedName("NotificationId")
    private String notificationId;
    @SerializedName("NotificationFromUser")
    private User notificationFromUser;
    @SerializedName("Received")
    private int received;
    @SerializedName("ReceiverUserId")
    private String receiverUserId;
    @SerializedName("SenderUserId")
    private String senderUserId;
    @SerializedName("Status")
    private Status status;
    @SerializedName("TimeStampUTC")
    private String timestamp;
    @SerializedName("Type")
    private int type;
    @SerializedName("Transaction")
    private Transaction transaction;

    public Notification()
    {
        //Required for GSON.
    }

    public Notification(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * A Parcel carries no field names, so values must be read in exactly the order and with
     * exactly the types writeToParcel used; one mismatch shifts every value after it.
     */
    private void readFromParcel(Parcel p)
    {
        htmlText = p.readString();
        // The class loader lets Android find Listing when rebuilding the nested object; a null
        // written by writeParcelable reads back as null.
        listing = p.readParcelable(Listing.class.getClassLoader());
        // Booleans travel as an int, 1 for true and 0 for false, matching writeToParcel.
        hidden = p.readInt() == 1;
        listingId = p.readString();
        message = p.readString();
        notificationId = p.readString();
        received = p.readInt();
        receiverUserId = p.readString();
        senderUserId = p.readString();
        status = p.readParcelable(Status.class.getClassLoader());
        timestamp = p.readString();
        type = p.readInt();
        transaction = p.readParcelable(Transaction.class.getClassLoader());
    }

    public static Creator<Notification> getCreator()
    {
        return CREATOR;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    @Override
    public int describeContents()
    {
        // 0 tells Android that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getHtmlText()
    {
        return htmlText;
    }

    /**
     * On the first call with no decoded listing, creates an empty Listing and keeps it, so callers
     * never get null and later calls, as well as writeToParcel, see that same object.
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

    public String getMessage()
    {
        return message;
    }

    /**
     * Delegates to TimeUtils.parseTimeOrDefault with the raw TimeStampUTC string and timeBase; how
     * the string is parsed and when timeBase is used is decided there.
     */
    public long getMillisecondsSince()
    {
        return TimeUtils.parseTimeOrDefault(timestamp, timeBase);
    }

    public String getNotificationId()
    {
        return notificationId;
    }

    public int getReceived()
    {
        return received;
    }

    public String getReceiverUserId()
    {
        return receiverUserId;
    }

    public String getSenderUserId()
    {
        return senderUserId;
    }

    public String getSocialPlatform()
    {
        return socialPlatform;
    }

    public ArrayList<Integer> getSocialPlatformEnums()
    {
        return socialPlatformEnums;
    }

    public Status getStatus()
    {
        return status;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    /**
     * Same lazy rule as getListing: a null transaction is replaced by a stored empty Transaction,
     * which is then parcelled like a decoded one.
     */
    public Transaction getTransaction()
    {
        if (transaction == null)
            transaction = new Transaction();

        return transaction;
    }

    public int getType()
    {
        return type;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public void setHtmlText(String htmlText)
    {
        this.htmlText = htmlText;
    }

    public void setListing(Listing listing)
    {
        this.listing = listing;
    }

    public void setListingId(String listingId)
    {
        this.listingId = listingId;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setNotificationId(String notificationId)
    {
        this.notificationId = notificationId;
    }

    public void setReceived(int received)
    {
        this.received = received;
    }

    public void setReceiverUserId(String receiverUserId)
    {
        this.receiverUserId = receiverUserId;
    }

    public void setSenderUserId(String senderUserId)
    {
        this.senderUserId = senderUserId;
    }

    public void setSocialPlatform(String socialPlatform)
    {
        this.socialPlatform = socialPlatform;
    }

    public void setSocialPlatformEnums(ArrayList<Integer> socialPlatformEnums)
    {
        this.socialPlatformEnums = socialPlatformEnums;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setTransaction(Transaction transaction)
    {
        this.transaction = transaction;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * This write order is the parcel layout that readFromParcel depends on, so a new field has to
     * go in at the same position in both methods; the flags i are handed down to each nested
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeString(htmlText);
        p.writeParcelable(listing, i);
        p.writeInt(hidden ? 1 : 0);
        p.writeString(listingId);
        p.writeString(message);
        p.writeString(notificationId);
        p.writeInt(received);
        p.writeString(receiverUserId);
        p.writeString(senderUserId);
        p.writeParcelable(status, i);
        p.writeString(timestamp);
        p.writeInt(type);
        p.writeParcelable(transaction, i);
    }
}
