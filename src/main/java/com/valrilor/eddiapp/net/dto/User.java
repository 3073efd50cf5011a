/*
 * Holds a user's profile and account fields as Gson maps them to and from JSON, and serves as its
 * own reply type. It can be passed between Android components as a Parcelable: writeToParcel
 * writes fields in a fixed order, and the Parcel constructor reads them back in that same order
 * through readFromParcel. Several methods derive display text. getLocationText labels city and
 * state, and the two name getters fall back to the other name part or to "(No Name)". Gender is a
 * nullable Boolean in which true means not male.
 */
package com.valrilor.eddiapp.net.dto;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.util.TextFormats;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User extends BaseResponse<User> implements Parcelable {

	/**
	 * Android's Parcelable contract looks up this public static CREATOR field to rebuild User
	 * objects from a parcel.
	 */
	public static final Parcelable.Creator<User> CREATOR = new UserCreator();

	// Parcelable
	@SerializedName("About")
	private String about;

	@SerializedName("ActivationCode")
	private String activationCode;

	@SerializedName("ActivationDeviceId")
	private String activationDeviceId;

	@SerializedName("AlternateCellNumber")
	private String alternateCellNumber;

	@SerializedName("AuthToken")
	private String authToken;

	// Parcelable
	@SerializedName("AuthTokenLT")
	private String authTokenLt;

	/**
	 * AverageRating, AlternateCellNumber and GenderFormatted are not written to the parcel. A User
	 * rebuilt from a parcel therefore has all three null.
	 */
	@SerializedName("AverageRating")
	private Double averageRating;

	// Parcelable
	@SerializedName("CellNumber")
	private String cellNumber;

	// Parcelable
	@SerializedName("Certificates")
	private List<Certificate> certificates;

	// Parcelable
	@SerializedName("City")
	private String city;

	// Parcelable
	@SerializedName("Country")
	private String country;

	// Parcelable
	@SerializedName("DeviceId")
	private String deviceId;

	// Parcelable
	@SerializedName("EddiUserId")
	private String eddiUserId;

	// Parcelable
	@SerializedName("Email")
	private String email;

	// Parcelable
	@SerializedName("FirstName")
	private String firstName;

	// Parcelable
	@SerializedName("Gender")
	private Boolean gender;

	@SerializedName("GenderFormatted")
	private String genderFormatted;

	// Parcelable
	@SerializedName("ImageId")
	private String imageId;

	// Parcelable
	@SerializedName("ImageThumbnailURL")
	private String imageThumbnailUrl;

	// Parcelable
	@SerializedName("JoinDate")
	private String joinDate;

	// Parcelable
	@SerializedName("TimeStamp")
	private String timestamp;

	// Parcelable
	@SerializedName("LastName")
	private String lastName;

	// Parcelable
	@SerializedName("Latitude")
	private Double locationLat;

	// Parcelable
	@SerializedName("Longitude")
	private Double locationLong;

	// Parcelable
	@SerializedName("Password")
	private String password;

	// Parcelable
	@SerializedName("PasswordResetToken")
	private String passwordResetToken;

	// Parcelable
	@SerializedName("State")
	private String state;

	// Parcelable
	@SerializedName("StreetAddress")
	private String streetAddress;

	// Parcelable
	@SerializedName("StreetAddress2")
	private String streetAddress2;

	// Parcelable
	@SerializedName("UserName")
	private String userName;

	// Parcelable
	@SerializedName("Zip")
	private String zip;

	/**
	 * Leaves every field null. CreateOfferRequest uses it this way and then sets only the id; Gson
	 * can also fill a User created through it.
	 */
	public User() {

	}

	/**
	 * Expects a parcel positioned at a record that writeToParcel wrote.
	 */
	public User(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, with password last. Adding,
	 * removing or moving a field on one side only shifts every later read onto the wrong value.
	 */
	private void readFromParcel(Parcel in) {
		about = in.readString();
		activationCode = in.readString();
		activationDeviceId = in.readString();
		authToken = in.readString();
		authTokenLt = in.readString();
		cellNumber = in.readString();
		certificates = new ArrayList<Certificate>();
		// certificates gets a new list before readList fills it. Certificate's class loader lets
		// the elements be recreated.
		in.readList(certificates, Certificate.class.getClassLoader());
		city = in.readString();
		country = in.readString();
		deviceId = in.readString();
		eddiUserId = in.readString();
		email = in.readString();
		firstName = in.readString();

		// Whichever branch runs, one int is read, and gender becomes true only when that int is 1.
		// A null gender was written as 0, so it comes back as false, not null.
		if (gender != null) {
			gender = in.readInt() == 1;
		}
		else if (gender == null) {
			gender = in.readInt() == 1;
		}

		imageId = in.readString();
		imageThumbnailUrl = in.readString();
		joinDate = in.readString();
		timestamp = in.readString();
		lastName = in.readString();
		// Latitude and longitude go through readValue, matching writeValue, so a null coordinate
		// comes back as null instead of 0.
		locationLat = (Double) in.readValue(Double.class.getClassLoader());
		locationLong = (Double) in.readValue(Double.class.getClassLoader());
		passwordResetToken = in.readString();
		state = in.readString();
		streetAddress = in.readString();
		streetAddress2 = in.readString();
		userName = in.readString();
		zip = in.readString();
		password = in.readString();
	}

	/**
	 * Create a {@link Spanned} of the user's location, labelled with the profile location string.
	 * If the location is only the state, then just that is used.
	 * If the location is unknown, null is returned.
	 */
	public Spanned getLocationText(Resources res) {
		// Only null and "" count as missing; a city of spaces is kept. Example: city "Springfield"
		// and state "IL" give "Springfield, IL"; city "" with state "IL" gives "IL"; city
		// "Springfield" with state null gives "Springfield".
		Spanned location = null;
		if ((getCity() != null && !getCity().equals("")) ||
				(getState() != null && !getState().equals(""))) {
			if (getCity() != null && !getCity().equals("")) {
				if (getState() != null && !getState().equals("")) {
					location = TextFormats.labelWithBoldValue(res.getString(R.string.profile_location), getCity() + ", " + getState());
				} else {
					location = TextFormats.labelWithBoldValue(res.getString(R.string.profile_location), getCity());
				}
			} else if (getState() != null && !getState().equals("")) {
				location = TextFormats.labelWithBoldValue(res.getString(R.string.profile_location), getState());
			}
		}
		return location;
	}

	/**
	 * Unboxes gender, so gender must be set first, because a null value throws
	 * NullPointerException. A stored true makes this false.
	 */
	public boolean isMale() {
		return !gender;
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAbout() {
		return about;
	}

	public String getActivationCode() {
		return activationCode;
	}

	public String getActivationDeviceId() {
		return activationDeviceId;
	}

	public String getAlternateCellNumber() {
		return alternateCellNumber;
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getAuthTokenLt() {
		return authTokenLt;
	}

	public Double getAverageRating() {
		return averageRating;
	}

	public String getCellNumber() {
		return cellNumber;
	}

	public List<Certificate> getCertificates() {
		return certificates;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getEddiUserId() {
		return eddiUserId;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public Boolean getGender() {
		return gender;
	}

	public String getImageId() {
		return imageId;
	}

	public String getImageThumbnailURL() {
		return imageThumbnailUrl;
	}

	public String getJoinDate() {
		return joinDate;
	}

	public String getLastName() {
		return lastName;
	}

	public Double getLocationLat() {
		return locationLat;
	}

	public Double getLocationLong() {
		return locationLong;
	}

	public String getPassword() {
		return password;
	}

	public String getPasswordResetToken() {
		return passwordResetToken;
	}

	/**
	 * A User reply carries the user's fields at the top level, so the object itself is the result.
	 */
	@Override
	public User getResult() {
		return this;
	}

	/**
	 * Uses firstName unless TextFormats.isBlank rejects it, then lastName, and only when both are
	 * blank the literal "(No Name)".
	 */
	public String getSingleName() {
		return !TextFormats.isBlank(firstName) ? firstName
				: !TextFormats.isBlank(lastName) ? lastName : "(No Name)";
	}

	public String getState() {
		return state;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public String getStreetAddress2() {
		return streetAddress2;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Example: first "F" and last "L" give "F L"; "F" with a blank last name gives "F" with no
	 * trailing space; a blank first name gives "L"; both blank give "(No Name)".
	 */
	public String getWholeName() {
		return !TextFormats.isBlank(firstName) ? String
				.format("%s%s",
						firstName,
						TextFormats.isBlank(lastName) ? "" : " "
								+ lastName) : !TextFormats
				.isBlank(lastName) ? lastName : "(No Name)";
	}

	public String getZip() {
		return zip;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public void setActivationDeviceId(String activationDeviceId) {
		this.activationDeviceId = activationDeviceId;
	}

	public void setAlternateCellNumber(String alternateCellNumber) {
		this.alternateCellNumber = alternateCellNumber;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setAuthTokenLt(String authTokenLt) {
		this.authTokenLt = authTokenLt;
	}

	public void setAverageRating(Double averageRating) {
		this.averageRating = averageRating;
	}

	public void setCellNumber(String cellNumber) {
		this.cellNumber = cellNumber;
	}

	public void setCertificates(List<Certificate> certificates) {
		this.certificates = certificates;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEddiUserId(String eddiUserId) {
		this.eddiUserId = eddiUserId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImageThumbnailURL(String imageThumbnailUrl) {
		this.imageThumbnailUrl = imageThumbnailUrl;
	}

	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLocationLat(Double locationLat) {
		this.locationLat = locationLat;
	}

	public void setLocationLong(Double locationLong) {
		this.locationLong = locationLong;
	}

	/**
	 * Stores the inverse: setMale(true) sets gender to false, after which isMale returns true.
	 */
	public void setMale(boolean male) {
		gender = !male;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordResetToken(String passwordResetToken) {
		this.passwordResetToken = passwordResetToken;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public void setStreetAddress2(String streetAddress2) {
		this.streetAddress2 = streetAddress2;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Mirrors readFromParcel field by field. Gender becomes one int, 1 for true and 0 for false or
	 * null. The Double coordinates use writeValue so that null survives the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(about);
		dest.writeString(activationCode);
		dest.writeString(activationDeviceId);
		dest.writeString(authToken);
		dest.writeString(authTokenLt);
		dest.writeString(cellNumber);
		dest.writeList(certificates);
		dest.writeString(city);
		dest.writeString(country);
		dest.writeString(deviceId);
		dest.writeString(eddiUserId);
		dest.writeString(email);
		dest.writeString(firstName);

		if (gender != null) {
			dest.writeInt(gender ? 1 : 0);
		} else {
			dest.writeInt(0);
		}

		dest.writeString(imageId);
		dest.writeString(imageThumbnailUrl);
		dest.writeString(joinDate);
		dest.writeString(timestamp);
		dest.writeString(lastName);
		dest.writeValue(locationLat);
		dest.writeValue(locationLong);
		dest.writeString(passwordResetToken);
		dest.writeString(state);
		dest.writeString(streetAddress);
		dest.writeString(streetAddress2);
		dest.writeString(userName);
		dest.writeString(zip);
		// Password is written last, after zip, not beside passwordResetToken as in the field list.
		// readFromParcel reads it last as well.
		dest.writeString(password);
	}

}
