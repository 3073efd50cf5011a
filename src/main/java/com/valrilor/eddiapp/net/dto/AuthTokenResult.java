/*
 * Holds the AuthToken field of a server reply; getResult and getAuthToken return the same string,
 * so the generic result path and direct callers see one value.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class AuthTokenResult extends BaseResponse<String> {
    @SerializedName("AuthToken")
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    @Override
    public String getResult() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
