package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Geometry {

    @Expose
    @SerializedName("arrow")
    private Arrow arrow;

    @Expose
    @SerializedName("x")
    private Double x;

    @Expose
    @SerializedName("y")
    private Double y;

    public final Arrow getArrow() {
        return this.arrow;
    }

    public final Double getX() {
        return this.x;
    }

    public final Double getY() {
        return this.y;
    }

    public final void setArrow(Arrow arrow) {
        this.arrow = arrow;
    }

    public final void setX(Double x) {
        this.x = x;
    }

    public final void setY(Double y) {
        this.y = y;
    }

}
