/*
 * Carries one purchase as read from the server: line item, product type, gateway transaction,
 * user, date string and price. It is its own result, so getResult returns this instance, and the
 * date string is turned into a millisecond value through TimeUtils.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class PurchaseResult extends BaseResponse<PurchaseResult> {
    @SerializedName("LineItemId")
    private String lineItemId;

    @SerializedName("ProductTypeId")
    private String productTypeId;

    @SerializedName("GatewayTransactionId")
    private String gatewayTransactionId;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("PurchaseDate")
    private String purchaseDate;

    /**
     * A double, so amounts are held as binary floating point and may not be exact in cents.
     */
    @SerializedName("Price")
    private double price;

    /**
     * Transient, so Gson neither writes nor reads it; it is only the fallback passed to the date
     * parser.
     */
    private transient long purchaseDateMillis;

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    /**
     * Delegates to TimeUtils.parseTimeOrDefault with the date string and purchaseDateMillis as its
     * default.
     */
    public long getMillisecondsSincePurchaseDate() {
        return TimeUtils.parseTimeOrDefault(purchaseDate, purchaseDateMillis);
    }

    public double getPrice() {
        return price;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    @Override
    public PurchaseResult getResult() {
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
