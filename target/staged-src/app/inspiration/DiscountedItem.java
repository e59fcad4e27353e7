package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountedItem {

    @SerializedName("isDiscounted")
    @Expose
    private Boolean isDiscounted;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private PriceWrapper price;

    public Boolean isDiscounted() {
        return isDiscounted;
    }

    public String getName() {
        return name;
    }

    public com.vallario.domain.entities.product.Price getPrice() {
        return price.getPrice();
    }
}
