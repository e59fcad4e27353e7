package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {
    @SerializedName("roundedValue")
    @Expose
    private Integer roundedValue;

    public Integer getRoundedValue() {
        return roundedValue;
    }
}
