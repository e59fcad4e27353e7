package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Media {

    @Expose
    @SerializedName("extraLargeSquare")
    private Size extraLargeSquare;

    @Expose
    @SerializedName("largeSquare")
    private Size largeSquare;

    @Expose
    @SerializedName("mediumSquare")
    private Size mediumSquare;

    @Expose
    @SerializedName("type")
    private String type;

    public final Size getExtraLargeSquare() {
        return this.extraLargeSquare;
    }

    public final Size getLargeSquare() {
        return this.largeSquare;
    }

    public final Size getMediumSquare() {
        return this.mediumSquare;
    }

    public final String getType() {
        return this.type;
    }

    public final void setExtraLargeSquare(Size extraLargeSquare) {
        this.extraLargeSquare = extraLargeSquare;
    }

    public final void setLargeSquare(Size largeSquare) {
        this.largeSquare = largeSquare;
    }

    public final void setMediumSquare(Size mediumSquare) {
        this.mediumSquare = mediumSquare;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
