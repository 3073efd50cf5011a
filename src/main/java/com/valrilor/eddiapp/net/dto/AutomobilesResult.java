/*
 * Wraps the Automobiles list of a reply; getResult returns that list as is, or null when the reply
 * carried none.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AutomobilesResult extends BaseResponse<List<AutomobileInfo>> {

    @SerializedName("Automobiles")
    List<AutomobileInfo> automobiles;

    @Override
    public List<AutomobileInfo> getResult() {
        return automobiles;
    }
}
