package com.vallario.domain.entities.payment.hosted;

import com.google.gson.annotations.SerializedName;

public final class Response {

    @SerializedName("message")
    private Object message;

    @SerializedName("type")
    private String type;

    public final Object getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }
}
