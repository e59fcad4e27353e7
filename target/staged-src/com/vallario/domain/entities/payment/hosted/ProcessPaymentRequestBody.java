package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class ProcessPaymentRequestBody {

    @SerializedName("type")
    private String type;

    public final void setType(String type) {
        this.type = type;
    }
}
