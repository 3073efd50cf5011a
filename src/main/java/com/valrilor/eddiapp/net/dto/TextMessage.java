/*
 * Represents one text message between a sender and a receiver, tied to a listing id, filled by
 * Gson from JSON and passed between Android components as a Parcelable. The Parcel constructor
 * rebuilds it through readFromParcel, which must read fields in the order and with the types that
 * writeToParcel writes. getMillisecondsSince turns the TimeStampUTC string into a number through
 * TimeUtils, with the transient timeBase as the second argument. A Status object travels along as
 * a nested Parcelable.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class TextMessage implements Parcelable
{
    public static final Parcelable.Creator<TextMessage> CREATOR = new TextMessageCreator();

    /**
     * Transient, so neither Gson nor the parcel carries it; it is only handed to
     * TimeUtils.parseTimeOrDefault.
     */
    private transient long timeBase;

    @SerializedName("DeltaTimeMessage")
    private String deltaTimeMessage;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("HasBeenRead")
    private boolean hasBeenRead;
    @SerializedName("ImageId")
    private String imageId;
    @SerializedName("SenderImageThumbnailURL")
    private String senderImageThumbnail;
    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("Message")
    private String message;
    @SerializedName("ReceiverUserId")
    private String receiverUserId;
    @SerializedName("SenderUserId")
    private String senderUserId;
    @SerializedName("Status")
    private Status status;
    @SerializedName("TextMessageId")
    private String textMessageId;
    @SerializedName("TimeStampUTC")
    private String timeStamp;

    public TextMessage()
    {
        //Required for GSON.
    }

    public TextMessage(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * The parcel order differs from the declaration order: deltaTimeMessage is declared first but
     * read last, because writeToParcel writes it last.
     */
    private void readFromParcel(Parcel p)
    {
        firstName = p.readString();
        // 1 means read, and any other int reads back as false.
        hasBeenRead = p.readInt() == 1;
        imageId = p.readString();
        senderImageThumbnail = p.readString();
        listingId = p.readString();
        message = p.readString();
        receiverUserId = p.readString();
        senderUserId = p.readString();
        // The Status class loader is needed to rebuild the nested object; a null status written by
        // writeParcelable reads back as null.
        status = p.readParcelable(Status.class.getClassLoader());
        textMessageId = p.readString();
        timeStamp = p.readString();
        deltaTimeMessage = p.readString();
    }

    public boolean isHasBeenRead()
    {
        return hasBeenRead;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDeltaTimeMessage()
    {
        return deltaTimeMessage;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getImageId()
    {
        return imageId;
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
     * Passes the raw timestamp string and timeBase to TimeUtils.parseTimeOrDefault, which holds
     * the parsing rules and the fallback.
     */
    public long getMillisecondsSince()
    {
        return TimeUtils.parseTimeOrDefault(timeStamp, timeBase);
    }

    public String getReceiverUserId()
    {
        return receiverUserId;
    }

    public String getSenderImageThumbnail()
    {
        return senderImageThumbnail;
    }

    public String getSenderUserId()
    {
        return senderUserId;
    }

    public Status getStatus()
    {
        return status;
    }

    public String getTextMessageId()
    {
        return textMessageId;
    }

    public String getTimeStamp()
    {
        return timeStamp;
    }

    public void setDeltaTimeMessage(String deltaTimeMessage)
    {
        this.deltaTimeMessage = deltaTimeMessage;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setHasBeenRead(boolean hasBeenRead)
    {
        this.hasBeenRead = hasBeenRead;
    }

    public void setImageId(String imageId)
    {
        this.imageId = imageId;
    }

    public void setListingId(String listingId)
    {
        this.listingId = listingId;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setReceiverUserId(String receiverUserId)
    {
        this.receiverUserId = receiverUserId;
    }

    public void setSenderImageThumbnail(String senderImageThumbnail)
    {
        this.senderImageThumbnail = senderImageThumbnail;
    }

    public void setSenderUserId(String senderUserId)
    {
        this.senderUserId = senderUserId;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public void setTextMessageId(String textMessageId)
    {
        this.textMessageId = textMessageId;
    }

    public void setTimeStamp(String timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    /**
     * Each line here has a twin at the same position in readFromParcel; adding a field to only one
     * of them corrupts every value after it.
     */
    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeString(firstName);
        p.writeInt(hasBeenRead ? 1 : 0);
        p.writeString(imageId);
        p.writeString(senderImageThumbnail);
        p.writeString(listingId);
        p.writeString(message);
        p.writeString(receiverUserId);
        p.writeString(senderUserId);
        p.writeParcelable(status, i);
        p.writeString(textMessageId);
        p.writeString(timeStamp);
        p.writeString(deltaTimeMessage);
    }
}
