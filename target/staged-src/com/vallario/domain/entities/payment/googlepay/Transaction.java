package com.vallario.domain.entities.payment.googlepay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Transaction {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("resultState")
    @Expose
    private String resultState;

    @SerializedName("dateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("gatewayReference")
    @Expose
    private String gatewayReference;

    public final String getDateAdded() {
        return this.dateAdded;
    }

    public final String getGatewayReference() {
        return this.gatewayReference;
    }

    public final String getResultState() {
        return this.resultState;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setGatewayReference(String gatewayReference) {
        this.gatewayReference = gatewayReference;
    }

    public final void setResultState(String resultState) {
        this.resultState = resultState;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
