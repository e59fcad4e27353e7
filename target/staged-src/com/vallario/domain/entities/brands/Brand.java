package com.vallario.domain.entities.brands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Brand {

    @SerializedName("clientID")
    @Expose
    private Object clientID;
    @SerializedName("filters")
    @Expose
    private Filters filters;
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("target")
    @Expose
    private String target;

    public final Object getClientID() {
        return clientID;
    }

    public final void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public final Filters getFilters() {
        return filters;
    }

    public final void setFilters(Filters filters) {
        this.filters = filters;
    }

    public final String getID() {
        return iD;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Object getImage() {
        return image;
    }

    public final void setImage(Object image) {
        this.image = image;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Integer getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final String getTarget() {
        return target;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

}
