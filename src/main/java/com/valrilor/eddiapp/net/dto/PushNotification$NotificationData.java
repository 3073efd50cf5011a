package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoded form of PushNotificationData. Every field is optional and stays null when its key is
 * absent.
 */
public class PushNotification$NotificationData implements Parcelable
{
    public static final Creator<PushNotification$NotificationData> CREATOR = new NotificationDataCreator();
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
    /**
     * Gson can leave this null. After a Parcel round trip it is never null, because a null list is
     * written as an absent marker and read back as an empty list.
     */
    @SerializedName("ListOfCertInfos")
    List<Certificate> listOfCertInfos;

    public PushNotification$NotificationData()
    {
        //Mandatory
    }

    public PushNotification$NotificationData(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * Order mirrors writeToParcel. The two ids come last, after the certificate list.
     */
    private void readFromParcel(Parcel p)
    {
        senderUserId = p.readString();
        certificateId = p.readString();
        requirementMet = p.readString();
        nextRequirement = p.readString();
        // readTypedList fills the list it is given rather than creating one, so an empty list must
        // exist first.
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
        p.writeString(senderUserId);
        p.writeString(certificateId);
        p.writeString(requirementMet);
        p.writeString(nextRequirement);
        // Elements are written without their class name, so the reader must use
        // Certificate.CREATOR to rebuild them.
        p.writeTypedList(listOfCertInfos);
        p.writeString(listingId);
        p.writeString(receiverId);
    }
}
