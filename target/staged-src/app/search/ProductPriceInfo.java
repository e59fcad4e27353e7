package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import price.Price2;

public class ProductPriceInfo {

    @SerializedName("previousPrice")
    @Expose
    private Price2 previousPrice;
    @SerializedName("price")
    @Expose
    private Price2 price;

    public Price2 getPreviousPrice() {
        return previousPrice;
    }

    public Price2 getPrice() {
        return price;
    }
}
