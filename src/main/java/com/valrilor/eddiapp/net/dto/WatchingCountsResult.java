/*
 * Reads ActiveCount and EndedCount from a reply and exposes them singly or as a two-element array.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class WatchingCountsResult extends BaseResponse<int[]> {

    /**
     * Static, so Gson skips these anyway; they index the array from getResult, with active at 0
     * and ended at 1.
     */
    public static final transient int ACTIVE_INDEX = 0;
    public static final transient int ENDED_INDEX = 1;

    @SerializedName("ActiveCount")
    int activeCount;
    @SerializedName("EndedCount")
    int endedCount;

    public int getActiveCount() {
        return activeCount;
    }

    public int getEndedCount() {
        return endedCount;
    }

    /**
     * Returns the active and ended counts, indexed by ACTIVE_INDEX and ENDED_INDEX.
     */
    @Override
    public int[] getResult() {
        // A new array each call, so changing it leaves the fields untouched: counts 3 and 5 give
        // {3, 5}.
        return new int[] { activeCount, endedCount };
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setEndedCount(int endedCount) {
        this.endedCount = endedCount;
    }
}
