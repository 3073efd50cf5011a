package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * Checks a user's listing count limit for a category and product type. The reply is its own
 * result.
 */
public class ListingCountLimitRequest extends ApiRequest<ListingCountLimitResponse> {
    @SerializedName("CategoryId")
    private String categoryId;
    @SerializedName("ListingId")
    private String listingId;
    @SerializedName("ProductTypeId")
    private String productTypeId;
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for requesting a count limit check.
     */
    public ListingCountLimitRequest() {
        // Builds only the type and the URL. All four fields stay null unless set afterwards.
        super(RequestType.CHECK_LISTING_COUNT_LIMIT, ApiEndpoints.getLimitCheckURL());
    }

    /**
     * Creates a new instance for requesting a count limit check.
     * 
     * @param userId User identifier.
     * @param listingId Listing identifier.
     * @param categoryId Category identifier.
     * @param productTypeId Product type identifier.
     */
    public ListingCountLimitRequest(String userId, String listingId, String categoryId, String productTypeId) {
        // this() must come first. It supplies the type and URL, and the fields are assigned after
        // it returns.
        this();
        this.userId = userId;
        this.listingId = listingId;
        this.categoryId = categoryId;
        this.productTypeId = productTypeId;
    }

    /**
     * Creates a limit check request using only a category identifier. Defaults to product type 0.
     * 
     * @param userId User identifier.
     * @param categoryId Category identifier.
     * @return New {@link ListingCountLimitRequest} instance.
     */
    public static ListingCountLimitRequest forCategory(String userId, String categoryId) {
        // listingId is always null here. The product type is a fixed all-zero GUID string.
        return new ListingCountLimitRequest(userId, null, categoryId, "00000000-0000-0000-0000-000000000000");
    }

    /**
     * Creates a limit check request using the specified identifiers.
     * 
     * @param userId User identifier.
     * @param listingId Listing identifier.
     * @param categoryId Category identifier.
     * @param productTypeId Product type identifier.
     * @return New {@link ListingCountLimitRequest} instance.
     */
    public static ListingCountLimitRequest create(String userId, String listingId, String categoryId,
            String productTypeId) {
        // Passes all four values through unchanged, and any of them may be null.
        return new ListingCountLimitRequest(userId, listingId, categoryId, productTypeId);
    }

    /**
     * Creates a limit check request using the specified category and product type 2.
     * 
     * @param userId User identifier.
     * @param categoryId Category identifier.
     * @return New {@link ListingCountLimitRequest} instance using product type 2.
     */
    public static ListingCountLimitRequest forCategoryWithProductTypeTwo(String userId, String categoryId) {
        // Same as forCategory except for the last character of the fixed product type string.
        return new ListingCountLimitRequest(userId, null, categoryId, "00000000-0000-0000-0000-000000000002");
    }

    /**
     * Creates a limit check request using the specified category and product type 1.
     * 
     * @param userId User identifier.
     * @param categoryId Category identifier.
     * @return New {@link ListingCountLimitRequest} instance using product type 1.
     */
    public static ListingCountLimitRequest forCategoryWithProductTypeOne(String userId, String categoryId) {
        // Same as forCategory except for the last character of the fixed product type string. The
        // three fixed strings must keep the GUID layout they have now.
        return new ListingCountLimitRequest(userId, null, categoryId, "00000000-0000-0000-0000-000000000001");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<ListingCountLimitResponse> getHttpResult() {
        // A new, empty response on each call.
        return new ListingCountLimitResponse();
    }
}
