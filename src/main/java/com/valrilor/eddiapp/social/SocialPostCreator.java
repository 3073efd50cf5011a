/*
 * Rebuilds SocialPost objects from a parcel and creates arrays of them, serving as
 * SocialPost.CREATOR; the Object-typed overrides delegate to the typed helpers.
 */
package com.valrilor.eddiapp.social;

import android.os.Parcel;
import android.os.Parcelable;

class SocialPostCreator implements Parcelable.Creator {
		
		public SocialPost parseFromParcel(Parcel in) {
			return new SocialPost(in);
		}

		public SocialPost[] createArray(int size) {
			return new SocialPost[size];
		}

		@Override
		public Object createFromParcel(Parcel parcel) {
			
			return parseFromParcel(parcel);
		}

		@Override
		public Object[] newArray(int i) {
			return createArray(i);
		}
	}
