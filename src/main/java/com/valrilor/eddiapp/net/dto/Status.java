/*
 * Holds a result status made of a numeric code, a description and a stack trace string, filled by
 * Gson from JSON and parcelled as one int followed by two strings. Notification and TextMessage
 * embed it as a nested Parcelable, and SearchInfo keeps a typed list of it.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Status implements Parcelable
{
    public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();

    @SerializedName("Code")
    int code;
    @SerializedName("Description")
    private String description;
    @SerializedName("StackTrace")
    private String stackTrace;

    public Status()
    {
    }

    public Status(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * Reads code, description and stackTrace in the order writeToParcel writes them.
     */
    private void readFromParcel(Parcel p)
    {
        code = p.readInt();
        description = p.readString();
        stackTrace = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getCode()
    {
        return code;
    }

    public String getDescription()
    {
        return description;
    }

    public String getStackTrace()
    {
        return stackTrace;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setStackTrace(String stackTrace)
    {
        this.stackTrace = stackTrace;
    }

    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeInt(code);
        p.writeString(description);
        p.writeString(stackTrace);
    }
}
