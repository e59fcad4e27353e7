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

    /** The price the product sells at now. */
    public Price getSalePrice() {
        // This returns the same object as getPrice.
        return price;
    }

    /** The price before a reduction, else the price itself. */
    public Price getRegularPrice() {
        // A previousPrice whose amount is null counts as absent. In that case, and when
        // previousPrice is null, the current price is returned.
        return previousPrice != null && previousPrice.getAmount() != null ? previousPrice : price;
    }
}
