package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Arrow {

    @Expose
    @SerializedName("position")
    private String position;

    @Expose
    @SerializedName("style")
    private String style;

    public final String getPosition() {
        return this.position;
    }

    public final String getStyle() {
        return this.style;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final void setStyle(String style) {
        this.style = style;
    }

}
