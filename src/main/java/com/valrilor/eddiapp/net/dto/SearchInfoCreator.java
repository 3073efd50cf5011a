/*
 * Parcelable factory for SearchInfo: createFromParcel rebuilds one through SearchInfo's Parcel
 * constructor and newArray allocates a SearchInfo array of the given size, both through typed
 * helpers.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class SearchInfoCreator implements Parcelable.Creator {
	
	public SearchInfo createSearchInfo(Parcel parcel) {
		return new SearchInfo(parcel);
	}

	public SearchInfo[] createSearchInfoArray(int size) {
		return new SearchInfo[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createSearchInfoArray(size);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createSearchInfo(parcel);
	}
}
