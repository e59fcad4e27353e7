package recentlyseen;

import app.product.model.Product2;

/** One entry of the product detail's "recently seen" row: a product the customer viewed before (app.history keeps them). */
public class RecentlySeenObject {

    private final Product2 product;

    /**
     * Holds the Product2 itself, so later changes to that object show here too.
     */
    public RecentlySeenObject(Product2 product) {
        this.product = product;
    }

    public Product2 getProduct() {
        return product;
    }
}
