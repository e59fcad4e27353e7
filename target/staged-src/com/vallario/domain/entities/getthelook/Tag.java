package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Tag {
    @Expose
    @SerializedName("contents")
    private Contents contents;

    @Expose
    @SerializedName("geometry")
    private Geometry geometry;

    @Expose
    @SerializedName("link")
    private Link link;

    public final Contents getContents() {
        return this.contents;
    }

    public final Geometry getGeometry() {
        return this.geometry;
    }

    public final Link getLink() {
        return this.link;
    }

    public final void setContents(Contents contents) {
        this.contents = contents;
    }

    public final void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public final void setLink(Link link) {
        this.link = link;
    }
}
