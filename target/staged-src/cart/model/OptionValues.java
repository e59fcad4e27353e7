package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionValues {

    @SerializedName("Size")
    @Expose
    private String size;
    @Expose
    @SerializedName("Amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getSize() {
        return size;
    }
}
