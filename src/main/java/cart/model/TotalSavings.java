package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.product.Price;

/**
 * Cart2's "totalSavings" (JSON names of the domain twin com.vallario.domain.entities.cart.TotalSavings):
 * the savings on the products and on the delivery.
 */
public class TotalSavings {

    /**
     * Holds "productSavings" despite the name; the JSON key, not the field name, decides what is
     * read.
     */
    @Expose
    @SerializedName("productSavings")
    private Price subtotal;
    /**
     * Holds "deliverySavings", not tax. Renaming the field keeps the mapping as long as the key
     * stays.
     */
    @Expose
    @SerializedName("deliverySavings")
    private Price tax;

    /** Savings on the products. */
    public Price getSubtotal() {
        return subtotal;
    }

    /** Savings on the delivery. */
    public Price getTax() {
        return tax;
    }
}
