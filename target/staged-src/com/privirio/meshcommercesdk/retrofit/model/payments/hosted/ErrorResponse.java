package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("error")
    private ErrorDetail error;

    public ErrorDetail getError() {
        return error;
    }
}
