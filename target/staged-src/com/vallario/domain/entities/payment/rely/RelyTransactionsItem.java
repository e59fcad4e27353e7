package com.vallario.domain.entities.payment.rely;

import com.google.gson.annotations.SerializedName;

public final class RelyTransactionsItem {

    @SerializedName("dateAdded")
    private String dateAdded;

    @SerializedName("resultState")
    private Object resultState;

    @SerializedName("gatewayReference")
    private Object gatewayReference;

    @SerializedName("redirectURL")
    private String redirectURL;

    public final String getDateAdded() {
        return dateAdded;
    }

    public final Object getGatewayReference() {
        return gatewayReference;
    }

    public final String getRedirectURL() {
        return redirectURL;
    }

    public final Object getResultState() {
        return resultState;
    }
}
