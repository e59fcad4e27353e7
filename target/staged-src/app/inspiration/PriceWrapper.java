package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceWrapper {

    @SerializedName("price")
    @Expose
    private com.vallario.domain.entities.product.Price price;

    public com.vallario.domain.entities.product.Price getPrice() {
        return price;
    }
}
