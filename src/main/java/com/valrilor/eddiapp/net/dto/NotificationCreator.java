/*
 * Rebuilds Notification objects from a Parcel for Android's Parcelable machinery. The raw Creator
 * methods forward to typed ones, which call Notification's Parcel constructor or allocate an
 * array.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator for Notification; the overrides call the typed methods.
 */
class NotificationCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createNotification(parcel);
	}

	public Notification createNotification(Parcel parcel) {
		return new Notification(parcel);
	}

	public Notification[] createNotificationArray(int size) {
		// The array's slots start out null.
		return new Notification[size];
	}

	@Override
	public Object[] newArray(int size) {
		return createNotificationArray(size);
	}
}
