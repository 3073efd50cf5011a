/*
 * Parcelable factory for TextMessage: createFromParcel calls TextMessage's Parcel constructor
 * through createTextMessage, and newArray returns a new TextMessage array of the requested size.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class TextMessageCreator implements Parcelable.Creator {
	
	public TextMessage createTextMessage(Parcel parcel) {
		return new TextMessage(parcel);
	}

	public TextMessage[] createTextMessageArray(int size) {
		return new TextMessage[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createTextMessageArray(size);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createTextMessage(parcel);
	}
}
