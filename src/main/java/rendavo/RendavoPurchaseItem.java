/*
 * Gson model of one purchased line: product id, SKU, unit price, quantity and class name, each
 * written under its own JSON key through a setter.
 */
package rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A purchased line of a Rendavo "rendavo:context:Purchase" event. */
public class RendavoPurchaseItem {

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("sku")
    @Expose
    private String sku;

    /**
     * Kept as a string, so the price is sent exactly as the caller formatted it, as a JSON string
     * rather than a number.
     */
    @SerializedName("unitPrice")
    @Expose
    private String unitPrice;

    /**
     * A primitive int, so an unset quantity is written as 0 instead of being left out like the
     * null string fields.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    @SerializedName("className")
    @Expose
    private String className;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
