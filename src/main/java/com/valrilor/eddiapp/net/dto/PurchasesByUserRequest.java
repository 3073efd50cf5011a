package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

/**
 * Asks for the purchases of one user as a list of Transaction.
 */
public class PurchasesByUserRequest extends ApiRequest<List<Transaction>> {
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance requesting a list of purchases for a user.
     * @param userId User identifier for which to submit the request.
     */
    public PurchasesByUserRequest(String userId) {
        // The type and URL both come from PURCHASES_BY_USER_ID, so keep them matched.
        super(RequestType.PURCHASES_BY_USER_ID, ApiEndpoints.getPurchaseURL(RequestType.PURCHASES_BY_USER_ID));
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<List<Transaction>> getHttpResult() {
        // TransactionsResult supplies the list of transactions.
        return new TransactionsResult();
    }
}
