package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class HostedPaymentResponse2 {
    @SerializedName("HostedPaymentPageResult")
    private String hostedPaymentPageResult;

    public void setHostedPaymentPageResult(String hostedPaymentPageResult) {
        this.hostedPaymentPageResult = hostedPaymentPageResult;
    }
}
