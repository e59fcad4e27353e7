package com.vallario.domain.entities.payment.googlepay;

import com.google.gson.annotations.SerializedName;

public final class GooglePayPaymentPayload {

    @SerializedName("googlePayToken")
    private String token;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
