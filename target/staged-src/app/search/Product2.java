package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.image.model.ImageResizing;

public class Product2 {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("SKU")
    @Expose
    private String sKU;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("localisedPrice")
    @Expose
    private ProductPriceInfo localisedPrice;
    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;

    public ProductPriceInfo getLocalisedPrice() {
        return localisedPrice;
    }

    public String getName() {
        return name;
    }

    public String getSKU() {
        return sKU;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public class Thumbnail {

        @SerializedName("resizingService")
        @Expose
        private ImageResizing resizingService;

    }

}
