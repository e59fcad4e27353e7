package app.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A product of a Rendavo end cap impression or click event: the product id the event reports. */
public class RendavoProductItem {

    /**
     * Null until setProductId is called; Gson then leaves it out unless it serializes nulls.
     */
    @SerializedName("productId")
    @Expose
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
