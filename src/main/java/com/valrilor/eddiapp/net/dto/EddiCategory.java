/*
 * Holds a category id and name. Gson fills it from the CategoryId and Name keys, and it is passed
 * between Android components as a Parcel.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A listing category from the server.
 */
public class EddiCategory implements Parcelable
{
    public static final Parcelable.Creator<EddiCategory> CREATOR = new EddiCategoryCreator();

    @SerializedName("CategoryId")
    private String categoryId;
    @SerializedName("Name")
    private String name;

    public EddiCategory()
    {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, id first and then name; both
     * sides must change together.
     */
    public EddiCategory(Parcel p)
    {
        categoryId = p.readString();
        name = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    public String getName()
    {
        return name;
    }

    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeString(categoryId);
        p.writeString(name);
    }
}
