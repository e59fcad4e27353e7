package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.inspiration.model.ImageLink;

public final class Media {

    @Expose
    @SerializedName("extraLargeSquare")
    private ImageLink extraLargeSquare;

    @Expose
    @SerializedName("largeSquare")
    private ImageLink largeSquare;

    @Expose
    @SerializedName("mediumSquare")
    private ImageLink mediumSquare;

    @Expose
    @SerializedName("type")
    private String type;

    public final ImageLink getExtraLargeSquare() {
        return this.extraLargeSquare;
    }

    public final ImageLink getLargeSquare() {
        return this.largeSquare;
    }

    public final ImageLink getMediumSquare() {
        return this.mediumSquare;
    }

    public final String getType() {
        return this.type;
    }

    public final void setExtraLargeSquare(ImageLink extraLargeSquare) {
        this.extraLargeSquare = extraLargeSquare;
    }

    public final void setLargeSquare(ImageLink largeSquare) {
        this.largeSquare = largeSquare;
    }

    public final void setMediumSquare(ImageLink mediumSquare) {
        this.mediumSquare = mediumSquare;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
