package com.vallario.domain.entities.brands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Filters {

    @SerializedName("brandname")
    @Expose
    private String brandname;

    public final String getBrandname() {
        return brandname;
    }

    public final void setBrandname(String brandname) {
        this.brandname = brandname;
    }

}
