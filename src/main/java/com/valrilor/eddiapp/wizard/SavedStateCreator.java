/*
 * Parcelable creator callbacks for EddiViewPager.SavedState. Reading from a parcel builds a state
 * with the given class loader. Array creation returns an array of the requested size with every
 * element null.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator
        implements ParcelableCompatCreatorCallbacks<EddiViewPager.SavedState> {
    public EddiViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader) {
        return new EddiViewPager.SavedState(parcel, loader);
    }

    public EddiViewPager.SavedState[] newSavedStateArray(int size) {
        return new EddiViewPager.SavedState[size];
    }

    /**
     * Both interface methods delegate straight to the two named helpers above.
     */
    @Override
    public EddiViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return createSavedState(parcel, loader);
    }

    @Override
    public EddiViewPager.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
