package com.vallario.domain.entities.payment;

import com.google.gson.annotations.SerializedName;

public final class PaymentError {
    @SerializedName("error")
    private Error error;

    public Error getError() {
        return error;
    }

}
