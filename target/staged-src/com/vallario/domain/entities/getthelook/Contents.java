package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Contents {

    @Expose
    @SerializedName("isDiscounted")
    private Boolean isDiscounted;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("price")
    private Prices price;

    public final String getName() {
        return this.name;
    }

    public final Boolean isDiscounted() {
        return this.isDiscounted;
    }

    public final void setDiscounted(Boolean isDiscounted) {
        this.isDiscounted = isDiscounted;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
