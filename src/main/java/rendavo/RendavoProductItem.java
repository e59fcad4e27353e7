package rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A product of a Rendavo event (the product viewed, shown or clicked), by its product id. */
public class RendavoProductItem {

    @SerializedName("productId")
    @Expose
    private String productId;

    /**
     * When the id is never set, Gson's default null handling leaves it out.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
