/*
 * Builds filtered listing browse requests. Callers go through forBrowseCategory, which picks a
 * search type and filter list from the category, and can then chain withClientLocation. The
 * private constructor fixes the request type, page size and LastRow offset for every variant. At
 * most one of the two id lists is set on a given request.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.browse.BrowseCategory;
import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class BrowseListingsRequest extends ApiRequest<List<Listing>> {

    /**
     * SearchType codes sent to the server; forBrowseCategory picks one per category.
     */
    private static final int SEARCH_TYPE_PRODUCT_TYPE = 0;
    private static final int SEARCH_TYPE_ALL          = 1;
    private static final int SEARCH_TYPE_EPLUS        = 2;

    @SerializedName("ClientLatitude")
    private Double  clientLatitude;
    @SerializedName("ClientLongitude")
    private Double  clientLongitude;
    @SerializedName("LastRow")
    private Integer lastRow;
    @SerializedName("PageSize")
    private Integer pageSize;

    @SerializedName("ProductTypeIdList")
    private List<String> productTypeIdList;

    @SerializedName("EPlusBadgeIdList")
    private List<String> ePlusBadgeIds;

    @SerializedName("SearchType")
    private int searchType;

    /**
     * Stores lastRow plus one, so a lastRow of 24 sends LastRow 25; the page size is always 25.
     */
    private BrowseListingsRequest(int lastRow, int searchType) {
        super(RequestType.LISTINGS_BROWSE_FILTERED, ApiEndpoints.browseEndpointFor(RequestType.LISTINGS_BROWSE_FILTERED));

        this.searchType = searchType;

        // A negative lastRow leaves LastRow unset
        if (lastRow >= 0) {
            setLastRow(lastRow + 1);
        }

        setPageSize(25);
    }

    private static BrowseListingsRequest newAllItemsRequest(int lastRow) {
        return new BrowseListingsRequest(lastRow, SEARCH_TYPE_ALL);
    }

    /**
     * The category must not be null, since switching on a null enum throws NullPointerException.
     * ALL, VEHICLE, ITEMS and RENTAL send the category id as the only product type id, EDDI_CHOICE
     * searches everything with no filter, DIY sends the category id as an E-Plus badge id, and any
     * other category falls to a product type search with no id list.
     */
    public static BrowseListingsRequest forBrowseCategory(BrowseCategory category, int lastRow) {
        BrowseListingsRequest request;

        switch (category) {
            case ALL:
            case VEHICLE:
            case ITEMS:
            case RENTAL:
                request = withProductTypes(productTypeIdsFor(category), lastRow);
                break;
            case EDDI_CHOICE:
                request = newAllItemsRequest(lastRow);
                break;
            case DIY:
                request = withEPlusBadges(productTypeIdsFor(category), lastRow);
                break;
            default:
                request = withProductTypes(null, lastRow);
                break;
        }

        return request;
    }

    private static BrowseListingsRequest withProductTypes(List<String> productTypeIds, int lastRow) {
        BrowseListingsRequest request = new BrowseListingsRequest(lastRow, SEARCH_TYPE_PRODUCT_TYPE);
        request.setProductTypeIdList(productTypeIds);
        return request;
    }

    /**
     * Wraps the category id in a one-element list, or returns null when the category or its id is
     * null.
     */
    private static List<String> productTypeIdsFor(BrowseCategory category) {
        String id = category == null ? null : category.getId();
        List<String> ids = null;

        if (id != null) {
            ids = new ArrayList<>();
            ids.add(id);
        }

        return ids;
    }

    private static BrowseListingsRequest withEPlusBadges(List<String> ePlusBadgeIds, int lastRow) {
        BrowseListingsRequest request = new BrowseListingsRequest(lastRow, SEARCH_TYPE_EPLUS);
        request.setePlusBadgeIds(ePlusBadgeIds);
        return request;
    }

    /**
     * Returns this so it can be chained after forBrowseCategory.
     */
    public BrowseListingsRequest withClientLocation(Double latitude, Double longitude) {
        setClientLatitude(latitude);
        setClientLongitude(longitude);
        return this;
    }

    public Double getClientLatitude() {
        return clientLatitude;
    }

    public Double getClientLongitude() {
        return clientLongitude;
    }

    @Override
    public ApiResponse<List<Listing>> getHttpResult() {
        return new ListingsResponse();
    }

    /**
     * Returns the stored offset, which is one above the value given to the constructor: built with
     * 24, this returns 25.
     */
    public int getLastRow() {
        // An unset LastRow is reported as negative, matching the constructor's convention.
        return lastRow == null ? -1 : lastRow;
    }

    /**
     * The constructor always sets pageSize and setPageSize takes an int, so this unboxing never
     * meets null.
     */
    public int getPageSize() {
        return pageSize;
    }

    public List<String> getProductTypeIdList() {
        return productTypeIdList;
    }

    public int getSearchType() {
        return searchType;
    }

    public List<String> getePlusBadgeIds() {
        return ePlusBadgeIds;
    }

    public void setClientLatitude(Double clientLatitude) {
        this.clientLatitude = clientLatitude;
    }

    public void setClientLongitude(Double clientLongitude) {
        this.clientLongitude = clientLongitude;
    }

    public void setLastRow(int lastRow) {
        this.lastRow = lastRow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductTypeIdList(List<String> productTypeIdList) {
        this.productTypeIdList = productTypeIdList;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setePlusBadgeIds(List<String> ePlusBadgeIds) {
        this.ePlusBadgeIds = ePlusBadgeIds;
    }
}
