/*
 * Rebuilds EddiCategory objects from a Parcel. The untyped Creator methods delegate to typed
 * helpers that call EddiCategory's Parcel constructor and allocate EddiCategory arrays of the
 * requested size.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class EddiCategoryCreator implements Parcelable.Creator {
    public EddiCategory createCategory(Parcel source) {
        return new EddiCategory(source);
    }
    
    public EddiCategory[] newCategoryArray(int size) {
		return new EddiCategory[size];
	}

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCategory(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newCategoryArray(size);
    }
}
