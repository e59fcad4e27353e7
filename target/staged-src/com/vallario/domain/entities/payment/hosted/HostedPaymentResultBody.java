package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class HostedPaymentResultBody {

    @SerializedName("HostedPaymentPageResult")
    private String hostedPaymentPageResult;

    public final String getHostedPaymentPageResult() {
        return hostedPaymentPageResult;
    }

    public final void setHostedPaymentPageResult(String hostedPaymentPageResult) {
        this.hostedPaymentPageResult = hostedPaymentPageResult;
    }
}
