package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class ReturnUrls {

    @SerializedName("successUrl")
    private String successUrl;

    @SerializedName("pendingUrl")
    private String pendingUrl;

    @SerializedName("cancelUrl")
    private String cancelUrl;

    @SerializedName("declineUrl")
    private String declineUrl;

    @SerializedName("type")
    private String type;

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setDeclineUrl(String declineUrl) {
        this.declineUrl = declineUrl;
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
