package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubNav {
    @SerializedName("filters")
    @Expose
    private List<ProductFilter> filters;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("type")
    @Expose
    private String type;

    public final List<ProductFilter> getFilters() {
        return this.filters;
    }

    public final String getTarget() {
        return this.target;
    }

    public final String getType() {
        return this.type;
    }

    public final void setFilters(List<ProductFilter> filters) {
        this.filters = filters;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
