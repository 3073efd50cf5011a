/*
 * Models a push message whose Type and text arrive as plain JSON fields while its details arrive
 * as a JSON string nested in PushNotificationData. Gson stores that string in dataJson, and
 * getPushNotificationData parses it on first use into NotificationData, caching the result in a
 * transient field. Both the raw string and the parsed object go into a Parcel, so a rebuilt
 * instance can either reuse the object or parse the string again. NotificationData is itself
 * Parcelable and carries a typed list of Certificate objects.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class PushNotification implements Parcelable
{
    public static final Creator<PushNotification> CREATOR = new PushNotificationCreator();
    /**
     * Named values that the Type field, read through getType, can be compared with.
     */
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
     * Transient, so Gson leaves it alone; only getPushNotificationData, setPushNotificationData
     * and readFromParcel fill it.
     */
    private transient NotificationData notificationData;
    /**
     * Holds JSON text rather than an object: Gson stores the PushNotificationData value as a
     * string, and parsing waits until getPushNotificationData.
     */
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
     * Sets only the text; type stays 0 and every other field stays null.
     */
    public PushNotification(String notificationMessage)
    {
        message = notificationMessage;
    }

    private void readFromParcel(Parcel p)
    {
        message = p.readString();
        type = p.readInt();
        receiverId = p.readString();
        dataJson = p.readString();
        // Comes back null when the data was never parsed before parcelling, and
        // getPushNotificationData then parses dataJson again.
        notificationData = p.readParcelable(NotificationData.class.getClassLoader());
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
     * Once a non-null object is cached it is returned as is. For dataJson {"ListingId":"42"} the
     * result's getListingId is "42", while null, malformed or unparsable JSON yields an empty
     * NotificationData with every field null, so callers never receive null.
     */
    public NotificationData getPushNotificationData()
    {
        if (notificationData == null)
        {
            if (dataJson != null)
            {
                try
                {
                    // A new Gson is built on each parse; any exception from bad text is swallowed
                    // and handled by the empty fallback below.
                    notificationData = new Gson().fromJson(dataJson, NotificationData.class);
                }
                catch (Exception e)
                {
                    notificationData = null;
                }
            }

            if (notificationData == null)
                notificationData = new NotificationData();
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
     * Replaces only the parsed object: dataJson keeps its old text and is still parcelled beside
     * the new object. Passing null makes the next getPushNotificationData parse dataJson again.
     */
    public void setPushNotificationData(NotificationData data)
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

    /**
     * Detail payload decoded from dataJson; each annotated field maps to a key inside that nested
     * JSON string.
     */
    public static class NotificationData implements Parcelable
    {
        public static final Creator<NotificationData> CREATOR = new NotificationDataCreator();
        @SerializedName("ListingId")
        private String listingId;
        @SerializedName("ReceiverUserId")
        private String receiverId;
        @SerializedName("SenderUserId")
        private String senderUserId;
        @SerializedName("CertificateId")
        private String certificateId;
        @SerializedName("RequirementMet")
        private String requirementMet;
        @SerializedName("RequirementNext")
        private String nextRequirement;
        @SerializedName("ListOfCertInfos")
        List<Certificate> listOfCertInfos;

        public NotificationData()
        {
            //Mandatory
        }

        public NotificationData(Parcel p)
        {
            readFromParcel(p);
        }

        private void readFromParcel(Parcel p)
        {
            senderUserId = p.readString();
            certificateId = p.readString();
            requirementMet = p.readString();
            nextRequirement = p.readString();
            // readTypedList fills an existing list, so one is created first; a null list written
            // by writeTypedList reads back as this empty list.
            listOfCertInfos = new ArrayList<>();
            p.readTypedList(listOfCertInfos, Certificate.CREATOR);
            listingId = p.readString();
            receiverId = p.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public String getCertificateId()
        {
            return certificateId;
        }

        public List<Certificate> getListOfCertInfos()
        {
            return listOfCertInfos;
        }

        public String getListingId()
        {
            return listingId;
        }

        public String getNextRequirement()
        {
            return nextRequirement;
        }

        public String getReceiverId()
        {
            return receiverId;
        }

        public String getRequirementMet()
        {
            return requirementMet;
        }

        public String getSenderUserId()
        {
            return senderUserId;
        }

        public void setCertificateId(String certificateId)
        {
            this.certificateId = certificateId;
        }

        public void setListOfCertInfos(List<Certificate> listOfCertInfos)
        {
            this.listOfCertInfos = listOfCertInfos;
        }

        public void setListingId(String listingId)
        {
            this.listingId = listingId;
        }

        public void setNextRequirement(String nextRequirement)
        {
            this.nextRequirement = nextRequirement;
        }

        public void setReceiverId(String receiverId)
        {
            this.receiverId = receiverId;
        }

        public void setRequirementMet(String requirementMet)
        {
            this.requirementMet = requirementMet;
        }

        public void setSenderUserId(String senderUserId)
        {
            this.senderUserId = senderUserId;
        }

        @Override
        public void writeToParcel(Parcel p, int i)
        {
            // The write order differs from the field declaration order, and readFromParcel must
            // follow this exact sequence.
            p.writeString(senderUserId);
            p.writeString(certificateId);
            p.writeString(requirementMet);
            p.writeString(nextRequirement);
            p.writeTypedList(listOfCertInfos);
            p.writeString(listingId);
            p.writeString(receiverId);
        }
    }
}
