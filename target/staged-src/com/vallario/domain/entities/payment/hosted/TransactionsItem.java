package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class TransactionsItem {

    @SerializedName("type")
    private String type;

    @SerializedName("resultState")
    private Object resultState;

    @SerializedName("dateAdded")
    private String dateAdded;

    @SerializedName("gatewayReference")
    private Object gatewayReference;

    public final String getDateAdded() {
        return this.dateAdded;
    }

    public final Object getGatewayReference() {
        return this.gatewayReference;
    }

    public final Object getResultState() {
        return this.resultState;
    }

    public final String getType() {
        return this.type;
    }
}
