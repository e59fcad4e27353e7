package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Caldetor {

    @Expose
    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

}
