/*
 * Parcelable creator that rebuilds a Transaction through its Parcel constructor. newArray returns
 * a Transaction array of the given size with every slot null.
 */
package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

class TransactionCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel p) {
		return parseTransaction(p);
	}
	
	@Override
    public Object[] newArray(int size) {
		return createTransactionArray(size);
	}
	
	public Transaction parseTransaction(Parcel p) {
		return new Transaction(p);
	}
	
	public Transaction[] createTransactionArray(int size) {
		return new Transaction[size];
	}
}
