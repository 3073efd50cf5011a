/*
 * Holds one saved filter setting of a user: a property name with a string value and an int index,
 * tied to a filter name, a product type and a modified date. Gson carries it as JSON, and it
 * passes between Android components as a Parcelable, where writeToParcel and readFromParcel move
 * the eight JSON-mapped fields in one fixed order. The string constants are fixed key names listed
 * for user filters.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class UserConfig implements Parcelable {

	// Constants for user filters
	public static final String SHOW_DIY_ITEMS = "ShowDIYItems";
	public static final String SORT_ORDER = "SortOrder";
	public static final String DISTANCE = "Distance";
	public static final String AUTO_TYPE = "AutoType";
	public static final String AUTO_YEAR = "AutoYear";
	public static final String AUTO_MODEL = "AutoModel";
	public static final String AUTO_MILEAGE = "AutoMileage";
	public static final String AUTO_MILEAGE_MIN = "AutoMileageMin";
	public static final String AUTO_MILEAGE_MAX = "AutoMileageMax";
	public static final String AUTO_MAKE = "AutoMake";
	public static final String PRICE_MIN = "PriceMin";
	public static final String PRICE_MAX = "PriceMax";
	public static final String RENTAL_TYPE = "RentalType";
	public static final String PROPERTY_TYPE = "PropertyType";
	public static final String SQUARE_FOOTAGE = "SquareFootage";
	public static final String SQUARE_FOOTAGE_MIN = "SquareFootageMin";
	public static final String SQUARE_FOOTAGE_MAX = "SquareFootageMax";
	public static final String LOT_SIZE = "LotSize";
	public static final String LOT_SIZE_MIN = "LotSizeMin";
	public static final String LOT_SIZE_MAX = "LotSizeMax";
	public static final String PRICE_PER_SQUARE_FOOT = "PricePerSquareFoot";
	public static final String BEDROOMS = "Bedrooms";
	public static final String BATHROOMS = "Bathrooms";
	public static final String LEASE_TYPE = "LeaseType";
	public static final String UNIT_TYPE = "UnitType";
	public static final String PETS = "Pets";
	public static final String POOL = "Pool";
	public static final String INCLUDE_CATEGORY = "IncludeCategory";

	/**
	 * Android's Parcelable contract looks up this public static CREATOR field to rebuild
	 * UserConfig objects from a parcel.
	 */
	public static final Parcelable.Creator<UserConfig> CREATOR = new UserConfigCreator();

	@SerializedName("FilterName")
	private String filterName;

	@SerializedName("ModifiedDate")
	private String modifiedDate;

	@SerializedName("ProductTypeId")
	private String productTypeId;

	/**
	 * Being a primitive int, the index reads as 0 when the JSON omits it. The parcel carries it
	 * with writeInt and readInt, not as a string.
	 */
	@SerializedName("PropertyIndex")
	private int propertyIndex;

	@SerializedName("PropertyName")
	private String propertyName;

	@SerializedName("PropertyValue")
	private String propertyValue;

	@SerializedName("UserConfigId")
	private String userConfigId;

	@SerializedName("UserId")
	private String userId;

	/**
	 * Marked transient, so Gson neither reads nor writes it, and the parcel methods leave it out
	 * too. A copy rebuilt from JSON or from a parcel starts with 0 here.
	 */
	private transient long nowMillis;

	public UserConfig() {
	}

	/**
	 * Expects a parcel positioned at a record that writeToParcel wrote.
	 */
	public UserConfig(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads in the order writeToParcel writes: config id, user id, filter name, product type,
	 * property name, index, value, modified date. Reordering either side misaligns every later
	 * field.
	 */
	private void readFromParcel(Parcel in) {
		userConfigId = in.readString();
		userId = in.readString();
		filterName = in.readString();
		productTypeId = in.readString();
		propertyName = in.readString();
		propertyIndex = in.readInt();
		propertyValue = in.readString();
		modifiedDate = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getFilterName() {
		return filterName;
	}

	/**
	 * Hands the raw modifiedDate string to TimeUtils.parseTimeOrDefault, with nowMillis as the
	 * second argument, and returns whatever that gives.
	 */
	public long getMillisecondsSinceModifiedDate() {
		return TimeUtils.parseTimeOrDefault(modifiedDate, nowMillis);
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public String getProductTypeId() {
		return productTypeId;
	}

	public int getPropertyIndex() {
		return propertyIndex;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public String getUserConfigId() {
		return userConfigId;
	}

	public String getUserId() {
		return userId;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}

	public void setPropertyIndex(int propertyIndex) {
		this.propertyIndex = propertyIndex;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public void setUserConfigId(String userConfigId) {
		this.userConfigId = userConfigId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * The index goes out as an int between the property name and the value. readFromParcel must
	 * read it at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userConfigId);
		dest.writeString(userId);
		dest.writeString(filterName);
		dest.writeString(productTypeId);
		dest.writeString(propertyName);
		dest.writeInt(propertyIndex);
		dest.writeString(propertyValue);
		dest.writeString(modifiedDate);
	}
}
