package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class TransactionResult {

    @SerializedName("gatewayReference")
    private Object gatewayReference;

    @SerializedName("redirectURL")
    private String redirectURL;

    @SerializedName("resultState")
    private Object resultState;

    @SerializedName("dateAdded")
    private String dateAdded;

    public String getRedirectUrl() {
        return redirectURL;
    }
}
