/*
 * Parcelable creator for User: createFromParcel calls the User Parcel constructor, and newArray
 * returns a User array whose slots are all null.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class UserCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel p) {
		return parseUser(p);
	}
	
	@Override
    public Object[] newArray(int size) {
		return createUserArray(size);
	}
	
	public User parseUser(Parcel p) {
		return new User(p);
	}
	
	public User[] createUserArray(int size) {
		return new User[size];
	}
}
