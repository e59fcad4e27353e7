package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RendavoResponse {

    public final Data getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Expose
    @SerializedName("data")
    private Data data = null;

    @Expose
    @SerializedName("meta")
    private Meta meta = null;

}
