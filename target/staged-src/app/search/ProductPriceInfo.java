package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.product.Price;
public class ProductPriceInfo {

    @SerializedName("previousPrice")
    @Expose
    private Price previousPrice;
    @SerializedName("price")
    @Expose
    private Price price;

    public Price getPreviousPrice() {
        return previousPrice;
    }

    public Price getPrice() {
        return price;
    }
}
