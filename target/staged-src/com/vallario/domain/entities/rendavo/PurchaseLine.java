package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PurchaseLine {
    public final String getCurrency() { return this.currency; }

    public final String getPid() { return this.pid; }

    public final Integer getQuantity() { return this.quantity; }

    public final String getSku() { return this.sku; }

    public final String getValue() { return this.value; }

    public final void setCurrency(String currency) { this.currency = currency; }

    public final void setPid(String pid) { this.pid = pid; }

    public final void setQuantity(Integer quantity) { this.quantity = quantity; }

    public final void setSku(String sku) { this.sku = sku; }

    public final void setValue(String value) { this.value = value; }

    @Expose
    @SerializedName("currency")
    private String currency = null;

    @Expose
    @SerializedName("pid")
    private String pid = null;

    @Expose
    @SerializedName("quantity")
    private Integer quantity = null;

    @Expose
    @SerializedName("sku")
    private String sku = null;

    @Expose
    @SerializedName("value")
    private String value = null;

}
