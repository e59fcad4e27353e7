/*
 * Gson model of one context event: an event type plus whichever of cart lines, a purchase id with
 * its lines, or products the caller sets. Fields left null are skipped by Gson's default output,
 * so an event carries only the parts that were set.
 */
package rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A context event of a Rendavo decision request: a cart, a purchase or a product detail view. */
public class RendavoEvent2 {

    /**
     * Written as "eventType"; nothing here ties its value to which of the lists below is filled.
     */
    @SerializedName("eventType")
    @Expose
    private String eventType;

    @SerializedName("cartLines")
    @Expose
    private List<RendavoCartItem> cartLines;

    /**
     * Set together with purchaseLines for a purchase event; the two are independent fields with no
     * check between them.
     */
    @SerializedName("purchaseId")
    @Expose
    private String purchaseId;

    @SerializedName("purchaseLines")
    @Expose
    private List<RendavoPurchaseItem> purchaseLines;

    @SerializedName("products")
    @Expose
    private List<RendavoProductItem> products;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setCartLines(List<RendavoCartItem> cartLines) {
        this.cartLines = cartLines;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseLines(List<RendavoPurchaseItem> purchaseLines) {
        this.purchaseLines = purchaseLines;
    }

    public void setProducts(List<RendavoProductItem> products) {
        this.products = products;
    }
}
