/*
 * Same factory pattern for Status: the raw Creator methods delegate to createStatus, which calls
 * Status's Parcel constructor, and to createStatusArray, which allocates a null-filled array.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class StatusCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createStatus(parcel);
	}
	
	public Status createStatus(Parcel parcel) {
		return new Status(parcel);
	}

	public Status[] createStatusArray(int size) {
		return new Status[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createStatusArray(size);
	}
}
