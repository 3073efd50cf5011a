/*
 * Wraps the SearchInfo field of a reply and returns it as the result, null if the reply lacked it.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class SearchInfoResult extends BaseResponse<SearchInfo> {

    @SerializedName("SearchInfo")
    private SearchInfo searchInfo;

    @Override
    public SearchInfo getResult() {
        return searchInfo;
    }
}
