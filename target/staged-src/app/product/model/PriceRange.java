package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.product.Price;
public class PriceRange {
    @SerializedName("lowestPrice")
    @Expose
    private Price lowestPrice;
    @SerializedName("highestPrice")
    @Expose
    private Price highestPrice;

    public Price getHighestPrice() {
        return highestPrice;
    }

    public Price getLowestPrice() {
        return lowestPrice;
    }
}
