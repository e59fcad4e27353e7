package com.vallario.domain.entities.payment.ideal;

import com.google.gson.annotations.SerializedName;

public final class Transaction {

    @SerializedName("dateAdded")
    private String dateAdded;

    @SerializedName("type")
    private String type;

    @SerializedName("gatewayReference")
    private Object gatewayReference;

    @SerializedName("resultState")
    private Object resultState;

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

    public final void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setGatewayReference(Object gatewayReference) {
        this.gatewayReference = gatewayReference;
    }

    public final void setResultState(Object resultState) {
        this.resultState = resultState;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
