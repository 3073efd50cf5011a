package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The four counts are flattened into an int[] whose positions match the INDEX_ constants.
 */
public class ListingCountsResponse extends BaseResponse<int[]> {
    /**
     * Array index for inactive listings.
     */
    public final static transient int INDEX_INACTIVE = 0;
    /**
     * Array index for active listings.
     */
    public final static transient int INDEX_ACTIVE = 1;

    /**
     * Position 2 of getResult. It must stay in step with the array order there.
     */
    public final static transient int INDEX_SOLD = 2;
    /**
     * Position 3 of getResult, the last element.
     */
    public final static transient int INDEX_INCOMPLETE = 3;

    @SerializedName("InactiveCount")
    int inactiveCount;
    @SerializedName("ActiveCount")
    int activeCount;

    @SerializedName("SoldCount")
    int soldCount;

    @SerializedName("IncompleteCount")
    int incompleteCount;

    /**
     * Gets a count of active listings.
     * 
     * @return Count of active listings.
     */
    public int getActiveCount() {
        return activeCount;
    }

    /**
     * Gets a count of inactive listings.
     * 
     * @return Count of inactive listings.
     */
    public int getInactiveCount() {
        return inactiveCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] getResult() {
        // The order must match INDEX_*. For example, inactive 2, active 5, sold 1 and incomplete 0
        // give [2, 5, 1, 0], so result[INDEX_ACTIVE] is 5. A new array is built on each call.
        return new int[] {inactiveCount, activeCount, soldCount, incompleteCount};
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setInactiveCount(int inactiveCount) {
        this.inactiveCount = inactiveCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

}
