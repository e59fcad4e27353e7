package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {

    @SerializedName("code")
    Integer code;

    @SerializedName("internalCode")
    String internalCode;

    @SerializedName("message")
    String message;

    public Integer getCode() {
        return code;
    }

    public String getInternalCode() {
        return internalCode;
    }

    public String getMessage() {
        return message;
    }
}
