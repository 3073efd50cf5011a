package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Two counts flattened into an int[] whose positions match INDEX_PENDING and INDEX_RECEIVED.
 */
public class NotificationCountsResponse extends BaseResponse<int[]> {
    /**
     * Array index for the pending count.
     */
    public final static transient int INDEX_PENDING = 0;
    /**
     * Array index for the received count.
     */
    public final static transient int INDEX_RECEIVED = 1;

    @SerializedName("PendingCount")
    int pendingCount;

    @SerializedName("ReceivedCount")
    int receivedCount;

    /**
     * Gets the pending count.
     * 
     * @return Pending count.
     */
    public int getPendingCount() {
        return pendingCount;
    }

    /**
     * Gets the received count.
     * 
     * @return Received count.
     */
    public int getReceivedCount() {
        return receivedCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    /**
     * Gets the result as an integer array. Translation is as follows:
     * 
     * <ol>
     * <li>Pending count</li>
     * <li>Received count</li>
     * </ol>
     * 
     * @see #INDEX_PENDING
     * @see #INDEX_RECEIVED
     */
    public int[] getResult() {
        // The order must match the index constants. For example, pending 3 and received 7 give [3,
        // 7], so result[INDEX_RECEIVED] is 7. A new array is built on each call.
        return new int[] {pendingCount, receivedCount};
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }
}
