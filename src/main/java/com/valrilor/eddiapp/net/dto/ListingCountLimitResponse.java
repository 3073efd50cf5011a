/*
 * Declares no fields of its own; getResult returns this instance.
 */
package com.valrilor.eddiapp.net.dto;

public class ListingCountLimitResponse extends BaseResponse<ListingCountLimitResponse> {
    @Override
    public ListingCountLimitResponse getResult() {

        return this;
    }
}
