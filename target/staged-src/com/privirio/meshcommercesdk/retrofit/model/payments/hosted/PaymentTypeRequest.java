package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class PaymentTypeRequest {
    @SerializedName("type")
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
