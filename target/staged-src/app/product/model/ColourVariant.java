package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.image.model.ImageAsset;

public class ColourVariant {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("SKU")
    @Expose
    private String sku;
    @SerializedName("resizedMainImage")
    @Expose
    private ImageAsset resizedMainImage;
    @SerializedName("colourDescription")
    @Expose
    private String colourDescription;

    public String getColourDescription() {
        return colourDescription;
    }

    public String getName() {
        return name;
    }

    public ImageAsset getResizedMainImage() {
        return resizedMainImage;
    }

    public String getSku() {
        return sku;
    }
}
