package com.vallario.domain.entities.payment.ideal;

import com.google.gson.annotations.SerializedName;

public final class Action {

    @SerializedName("type")
    private String type;

    @SerializedName("paymentData")
    private String paymentData;

    @SerializedName("method")
    private String method;

    @SerializedName("paymentMethodType")
    private String paymentMethodType;

    @SerializedName("url")
    private String url;

    public final String getMethod() {
        return this.method;
    }

    public final String getPaymentData() {
        return this.paymentData;
    }

    public final String getPaymentMethodType() {
        return this.paymentMethodType;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public final void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
