package com.vallario.domain.entities.cart;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMethod {

    @SerializedName("ID")
    private String iD;
    @SerializedName("id")
    private String id;

    public final String getID() {
        return iD;
    }

    public final String getId() {
        return id;
    }

}
