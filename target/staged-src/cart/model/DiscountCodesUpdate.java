package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountCodesUpdate {

    @Expose
    @SerializedName("discountCodes")
    private List<String> discountCodes;

    public void setDiscountCodes(List<String> discountCodes) {
        this.discountCodes = discountCodes;
    }
}
