package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Certificate: the untyped createFromParcel and newArray calls forward to
 * typed methods that rebuild a Certificate from the parcel or size an array.
 */
class CertificateCreator implements Parcelable.Creator {

    public Certificate createCertificate(Parcel in) {
        return new Certificate(in);
    }

    public Certificate[] newCertificateArray(int size) {
        return new Certificate[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCertificate(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newCertificateArray(i);
    }
}
