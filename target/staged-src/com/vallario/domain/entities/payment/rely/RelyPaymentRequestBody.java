package com.vallario.domain.entities.payment.rely;

import com.google.gson.annotations.SerializedName;

public final class RelyPaymentRequestBody {
    public RelyPaymentRequestBody() {
    }

    @SerializedName("type")
    private String type;

    @SerializedName("successUrl")
    private String successUrl;

    @SerializedName("pendingUrl")
    private String pendingUrl;

    @SerializedName("cancelUrl")
    private String cancelUrl;

    @SerializedName("declineUrl")
    private String declineUrl;

    public final void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public final void setDeclineUrl(String declineUrl) {
        this.declineUrl = declineUrl;
    }

    public final void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public final void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public final void setType(String type) {
        this.type = type;
    }

}
