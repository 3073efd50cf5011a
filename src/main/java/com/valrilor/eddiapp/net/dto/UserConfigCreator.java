/*
 * Parcelable creator that rebuilds a UserConfig through its Parcel constructor. newArray returns a
 * UserConfig array of the given size with every slot null.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class UserConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel p) {
		return parseUserConfig(p);
	}
	
	@Override
    public Object[] newArray(int size) {
		return createUserConfigArray(size);
	}
	
	public UserConfig parseUserConfig(Parcel p) {
		return new UserConfig(p);
	}
	
	public UserConfig[] createUserConfigArray(int size) {
		return new UserConfig[size];
	}

}
