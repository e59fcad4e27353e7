package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Json {

    public final String getName() {
        return this.name;
    }

    public final int[] getOrder() {
        return this.order;
    }

    public final String getType() {
        return this.type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrder(int[] order) {
        this.order = order;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Expose
    @SerializedName("name")
    private String name = null;

    @Expose
    @SerializedName("type")
    private String type = null;

    @Expose
    @SerializedName("order")
    private int[] order = null;

}
