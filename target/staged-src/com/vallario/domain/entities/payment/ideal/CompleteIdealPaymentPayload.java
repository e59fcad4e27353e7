package com.vallario.domain.entities.payment.ideal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CompleteIdealPaymentPayload {

    @Expose
    @SerializedName("paymentToken")
    private String paymentToken;

    @Expose
    @SerializedName("type")
    private String type;

    public final String getPaymentToken() {
        return this.paymentToken;
    }

    public final String getType() {
        return this.type;
    }

    public final void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
