package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Push payload. The server sends PushNotificationData as a JSON string inside the JSON, which is
 * decoded only when first asked for.
 */
public class PushNotification implements Parcelable
{
    public static final Creator<PushNotification> CREATOR = new PushNotificationCreator();
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_15 = 15;
    public static final int TYPE_14 = 14;
    public static final int TYPE_13 = 13;
    public static final int TYPE_12 = 12;
    public static final int TYPE_11 = 11;
    public static final int TYPE_10 = 10;
    public static final int TYPE_9 = 9;
    public static final int TYPE_8 = 8;
    public static final int TYPE_4 = 4;
    public static final int TYPE_3 = 3;
    public static final int TYPE_2 = 2;

    /**
     * Transient, so Gson ignores it. It is filled from dataJson on demand, from the setter, or
     * from a Parcel.
     */
    private transient PushNotification$NotificationData notificationData;
    @SerializedName("PushNotificationData")
    private String dataJson;
    @SerializedName("PushNotificationText")
    private String message;
    @SerializedName("ReceiverUserId")
    private String receiverId;
    @SerializedName("Type")
    private int type;

    public PushNotification()
    {
        //Mandatory for JSON.
    }

    public PushNotification(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * Sets only the message. Type stays 0 and all data fields stay null.
     */
    public PushNotification(String notificationMessage)
    {
        message = notificationMessage;
    }

    /**
     * Order mirrors writeToParcel. Both the raw JSON and the decoded object travel, so a decoded
     * object is not parsed again.
     */
    private void readFromParcel(Parcel p)
    {
        message = p.readString();
        type = p.readInt();
        receiverId = p.readString();
        dataJson = p.readString();
        notificationData = p.readParcelable(PushNotification$NotificationData.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Never returns null. It decodes dataJson once; a null string, a parse exception or a null
     * result from Gson all fall back to an empty instance, which is cached.
     */
    public PushNotification$NotificationData getPushNotificationData()
    {
        if (notificationData == null)
        {
            if (dataJson != null)
            {
                try
                {
                    notificationData = new Gson().fromJson(dataJson, PushNotification$NotificationData.class);
                }
                catch (Exception e)
                {
                    notificationData = null;
                }
            }

            if (notificationData == null)
                notificationData = new PushNotification$NotificationData();
        }

        return notificationData;
    }

    public String getReceiverId()
    {
        return receiverId;
    }

    public int getType()
    {
        return type;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Replaces only the decoded object. dataJson, which Gson serializes and which is parcelled, is
     * left as it was.
     */
    public void setPushNotificationData(PushNotification$NotificationData data)
    {
        notificationData = data;
    }

    public void setReceiverId(String receiverId)
    {
        this.receiverId = receiverId;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeString(message);
        p.writeInt(type);
        p.writeString(receiverId);
        p.writeString(dataJson);
        p.writeParcelable(notificationData, i);
    }
}
