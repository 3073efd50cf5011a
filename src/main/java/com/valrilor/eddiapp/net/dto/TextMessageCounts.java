/*
 * Read and unread message counts; getResult packs them into a new two-element array on each call.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class TextMessageCounts extends BaseResponse<int[]> {
	
	/**
	 * Static, so not serialized; they index the getResult array, e.g. 3 read and 2 unread give {3,
	 * 2}, so index 1 holds 2.
	 */
	public final static transient int READ_INDEX = 0;
	public final static transient int UNREAD_INDEX = 1;
	
	@SerializedName("ReadCount")
	int readCount;
	
	@SerializedName("UnreadCount")
	int unreadCount;
	
	public int getReadCount() {
		return readCount;
	}

	@Override
	public int[] getResult() {
		return new int[] { readCount, unreadCount };
	}

	public int getUnreadCount() {
		return unreadCount;
	}
	
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
	
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
