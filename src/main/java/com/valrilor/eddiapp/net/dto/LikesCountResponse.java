/*
 * Response yielding the likesCount JSON value as a boxed Integer, zero when absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class LikesCountResponse extends BaseResponse<Integer> {
    @SerializedName("likesCount")
    private int likesCount;

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getResult() {
        return likesCount;
    }
}
