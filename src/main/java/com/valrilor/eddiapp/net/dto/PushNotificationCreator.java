/*
 * Rebuilds PushNotification objects from a Parcel for Android's Parcelable machinery. The raw
 * Creator methods forward to typed ones, which call PushNotification's Parcel constructor or
 * allocate an array.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator for PushNotification; the overrides call the typed methods.
 */
class PushNotificationCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createPushNotification(parcel);
	}

	public PushNotification createPushNotification(Parcel parcel) {
		return new PushNotification(parcel);
	}

	public PushNotification[] createPushNotificationArray(int size) {
		// The array's slots start out null.
		return new PushNotification[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createPushNotificationArray(size);
	}
}
