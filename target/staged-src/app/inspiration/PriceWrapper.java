package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceWrapper {

    @SerializedName("price")
    @Expose
    private app.pricing.Price2 price;

    public app.pricing.Price2 getPrice() {
        return price;
    }
}
