package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Event {

    public final List<CartLine> getCartLines() { return this.cartLines; }

    public final String getEventType() { return this.eventType; }

    public final Boolean getIncludeReporting() { return this.includeReporting; }

    public final String getIpAddress() { return this.ipAddress; }

    public final String getPageType() { return this.pageType; }

    public final List<Product> getProducts() { return this.products; }

    public final String getPurchaseId() { return this.purchaseId; }

    public final List<PurchaseLine> getPurchaseLines() { return this.purchaseLines; }

    public final String getRequestId() { return this.requestId; }

    public final String getUrl() { return this.url; }

    public final String getUserAgent() { return this.userAgent; }

    public final void setCartLines(List<CartLine> cartLines) { this.cartLines = cartLines; }

    public final void setEventType(String eventType) { this.eventType = eventType; }

    public final void setIncludeReporting(Boolean includeReporting) { this.includeReporting = includeReporting; }

    public final void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

    public final void setPageType(String pageType) { this.pageType = pageType; }

    public final void setProducts(List<Product> products) { this.products = products; }

    public final void setPurchaseId(String purchaseId) { this.purchaseId = purchaseId; }

    public final void setPurchaseLines(List<PurchaseLine> purchaseLines) { this.purchaseLines = purchaseLines; }

    public final void setRequestId(String requestId) { this.requestId = requestId; }

    public final void setUrl(String url) { this.url = url; }

    public final void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    @Expose
    @SerializedName("eventType")
    private String eventType = null;

    @Expose
    @SerializedName("userAgent")
    private String userAgent = null;

    @Expose
    @SerializedName("purchaseId")
    private String purchaseId = null;

    @Expose
    @SerializedName("products")
    private List<Product> products = null;

    @Expose
    @SerializedName("purchaseLines")
    private List<PurchaseLine> purchaseLines = null;

    @Expose
    @SerializedName("ipAddress")
    private String ipAddress = null;

    @Expose
    @SerializedName("url")
    private String url = null;

    @Expose
    @SerializedName("cartLines")
    private List<CartLine> cartLines = null;

    @Expose
    @SerializedName("pageType")
    private String pageType = null;

    @Expose
    @SerializedName("includeReporting")
    private Boolean includeReporting = null;

    @Expose
    @SerializedName("requestId")
    private String requestId = null;

}
