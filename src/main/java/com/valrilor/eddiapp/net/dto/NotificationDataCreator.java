package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for PushNotification.NotificationData. It is package-private, so it is reachable
 * only from this package.
 */
class NotificationDataCreator implements Parcelable.Creator {
    /**
     * Creates a new instance.
     */
    NotificationDataCreator() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readNotificationData(parcel);
    }
    
    /**
     * Reads an notification from a parcel.
     * @param parcel Source parcel.
     * @return A new notification data instance.
     */
    public PushNotification.NotificationData readNotificationData(Parcel parcel) {
        // NotificationData is created without an outer PushNotification, so it must stay a static
        // nested class. Its Parcel constructor must read fields in the order they were written.
        return new PushNotification.NotificationData(parcel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] newArray(int size) {
        return createNotificationDataArray(size);
    }

    /**
     * Create an array of notifications.
     * 
     * @param size Number of items in the array.
     * @return A new array of notifications.
     */
    public PushNotification.NotificationData[] createNotificationDataArray(int size) {
        // Creates a typed NotificationData array so the result can be cast to it.
        return new PushNotification.NotificationData[size];
    }
}
