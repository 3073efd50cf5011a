/*
 * Carries the filters of a listing search, sent as JSON through Gson and passed between Android
 * components as a Parcelable. readFromParcel and writeToParcel go through the setters and getters
 * and share one fixed field order. Nullable values stay nullable across a parcel: lists written as
 * null come back null, and the boxed latitude and longitude keep null rather than turning into
 * 0.0.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchInfo implements Parcelable
{
    public static final Creator<SearchInfo> CREATOR = new SearchInfoCreator();
    public static final String UUID_ONE = "00000000-0000-0000-0000-000000000001";
    public static final String UUID_TWO = "00000000-0000-0000-0000-000000000002";
    public static final String NIL_UUID = "00000000-0000-0000-0000-000000000000";

    @SerializedName("CategoryIdList")
    private ArrayList<String> categoryIdList;
    /**
     * A boxed Double, so an unknown location can be null instead of 0.0.
     */
    @SerializedName("ClientLatitude")
    private Double clientLatitude;
    @SerializedName("ClientLongitude")
    private Double clientLongitude;
    @SerializedName("Keywords")
    private String keywords;
    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("ListingStatus")
    private ArrayList<Status> listingStatus;
    /**
     * Primitive doubles, so a price that is absent from the JSON or never set is 0.0.
     */
    @SerializedName("MaxPrice")
    private double maxPrice;
    @SerializedName("MinPrice")
    private double minPrice;
    /**
     * Gson builds instances through the no-argument constructor, so this initial value stays when
     * the JSON has no Order key; useSavedSearch keeps false the same way.
     */
    @SerializedName("Order")
    private int order = 5;
    @SerializedName("ProductTypeIdList")
    private ArrayList<String> productTypeIdList;
    @SerializedName("ReceiverId")
    private String receiverId;
    @SerializedName("UseSavedSearch")
    private boolean useSavedSearch = false;
    @SerializedName("UserId")
    private String userId;

    public SearchInfo()
    {
        //Required for GSON.
    }

    public SearchInfo(Parcel p)
    {
        readFromParcel(p);
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them and stores each one through its
     * setter.
     */
    private void readFromParcel(Parcel p)
    {
        setUserId(p.readString());
        // createTypedArrayList returns null when writeTypedList was given null, so a missing
        // status list stays null; createStringArrayList below behaves the same for the id lists.
        setListingStatus(p.createTypedArrayList(Status.CREATOR));
        setListingId(p.readString());
        setReceiverId(p.readString());
        setKeywords(p.readString());
        setCategoryIdList(p.createStringArrayList());
        setProductTypeIdList(p.createStringArrayList());
        setMinPrice(p.readDouble());
        setMaxPrice(p.readDouble());
        setOrder(p.readInt());
        // readValue reads the type tag that writeValue wrote, which covers null; the cast expects
        // that a Double or null was written.
        setClientLatitude((Double) p.readValue(Double.class.getClassLoader()));
        setClientLongitude((Double) p.readValue(Double.class.getClassLoader()));
        setUseSavedSearch(p.readInt() == 1);
    }

    public boolean isUseSavedSearch()
    {
        return useSavedSearch;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public ArrayList<String> getCategoryIdList()
    {
        return categoryIdList;
    }

    public Double getClientLatitude()
    {
        return clientLatitude;
    }

    public Double getClientLongitude()
    {
        return clientLongitude;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public String getListingId()
    {
        return listingId;
    }

    public ArrayList<Status> getListingStatus()
    {
        return listingStatus;
    }

    public double getMaxPrice()
    {
        return maxPrice;
    }

    public double getMinPrice()
    {
        return minPrice;
    }

    public int getOrder()
    {
        return order;
    }

    public ArrayList<String> getProductTypeIdList()
    {
        return productTypeIdList;
    }

    public String getReceiverId()
    {
        return receiverId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setCategoryIdList(ArrayList<String> categoryIdList)
    {
        this.categoryIdList = categoryIdList;
    }

    public void setClientLatitude(Double clientLatitude)
    {
        this.clientLatitude = clientLatitude;
    }

    public void setClientLongitude(Double clientLongitude)
    {
        this.clientLongitude = clientLongitude;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public void setListingId(String listingId)
    {
        this.listingId = listingId;
    }

    public void setListingStatus(ArrayList<Status> listingStatus)
    {
        this.listingStatus = listingStatus;
    }

    public void setMaxPrice(double maxPrice)
    {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice)
    {
        this.minPrice = minPrice;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public void setProductTypeIdList(ArrayList<String> productTypeIdList)
    {
        this.productTypeIdList = productTypeIdList;
    }

    public void setReceiverId(String receiverId)
    {
        this.receiverId = receiverId;
    }

    public void setUseSavedSearch(boolean useSavedSearch)
    {
        this.useSavedSearch = useSavedSearch;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel p, int flags)
    {
        // This order defines the parcel layout, so every change needs the matching change in
        // readFromParcel.
        p.writeString(getUserId());
        p.writeTypedList(getListingStatus());
        p.writeString(getListingId());
        p.writeString(getReceiverId());
        p.writeString(getKeywords());
        p.writeStringList(getCategoryIdList());
        p.writeStringList(getProductTypeIdList());
        p.writeDouble(getMinPrice());
        p.writeDouble(getMaxPrice());
        p.writeInt(getOrder());
        p.writeValue(getClientLatitude());
        p.writeValue(getClientLongitude());
        // The boolean is stored as 1 or 0 and read back by comparing with 1.
        p.writeInt(isUseSavedSearch() ? 1 : 0);
    }
}
