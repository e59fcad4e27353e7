package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetTheLookParent {

    @Expose
    @SerializedName("ID")
    private String iD;

    @Expose
    @SerializedName("inspirations")
    private List<Inspiration> inspirations;

    @Expose
    @SerializedName("name")
    private String name;

    public final String getID() {
        return this.iD;
    }

    public final List<Inspiration> getInspirations() {
        return this.inspirations;
    }

    public final String getName() {
        return this.name;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final void setInspirations(List<Inspiration> inspirations) {
        this.inspirations = inspirations;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
