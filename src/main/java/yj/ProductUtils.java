package yj;

import com.vallario.domain.entities.product.Price;

import app.product.model.Product2;

/** Product id and price helpers of the trackers. */
public final class ProductUtils {

    private ProductUtils() {
    }

    /** A product id as the trackers send it: trimmed, and empty for a missing id. */
    public static String normalizeId(String productId) {
        // Null becomes "", so trackers never receive null. The id is only trimmed; its case is
        // kept.
        return productId == null ? "" : productId.trim();
    }

    /** The key the trackers name a product by: its SKU, normalised. */
    public static String getProductKey(Product2 product) {
        return product == null ? "" : normalizeId(product.getSku());
    }

    /**
     * The "sale" value of a tracked product: "true" when it sells below its usual price — it is marked discounted, has a
     * previous price, or has a member price while the member period lasts — else "false".
     */
    public static String buildSaleValue(Price premiumMemberPrice, Price previousPrice, boolean withinMemberPeriod,
                                        Boolean isDiscounted) {
        // Any one condition is enough. A price without an amount counts as no price, a null
        // isDiscounted counts as false, and the member price counts only within the member period.
        boolean onSale = Boolean.TRUE.equals(isDiscounted)
                || (previousPrice != null && previousPrice.getAmount() != null)
                || (withinMemberPeriod && premiumMemberPrice != null && premiumMemberPrice.getAmount() != null);
        // Sent as text, not as a boolean.
        return onSale ? "true" : "false";
    }
}
