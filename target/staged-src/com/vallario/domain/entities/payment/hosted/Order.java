package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class Order {

    @SerializedName("id")
    private String id;

    public final String getId() {
        return this.id;
    }
}
