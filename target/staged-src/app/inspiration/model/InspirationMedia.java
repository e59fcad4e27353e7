package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationMedia {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("largeSquare")
    private ImageLink largeSquare;

    @Expose
    @SerializedName("mediumSquare")
    private ImageLink mediumSquare;

    @Expose
    @SerializedName("extraLargeSquare")
    private ImageLink extraLargeSquare;

    public ImageLink getExtraLargeSquare() {
        return extraLargeSquare;
    }

    public ImageLink getLargeSquare() {
        return largeSquare;
    }

    public ImageLink getMediumSquare() {
        return mediumSquare;
    }

    public String getType() {
        return type;
    }
}
