package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.price.model.Price2;

public class PriceRange {
    @SerializedName("lowestPrice")
    @Expose
    private Price2 lowestPrice;
    @SerializedName("highestPrice")
    @Expose
    private Price2 highestPrice;

    public Price2 getHighestPrice() {
        return highestPrice;
    }

    public Price2 getLowestPrice() {
        return lowestPrice;
    }
}
