package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMetadataHolder {
    public String getProductId() {
        return productId;
    }

    @Expose
    @SerializedName("productId")
    private String productId;
}
