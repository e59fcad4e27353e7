package product;

import listing.ProductItem;

/** A product shown beside another (one of its colour variants): a listed product with its price. */
public class RelatedProduct extends ProductItem {

    private final String price;

    /**
     * The price stays the text given and is never parsed into a number.
     */
    public RelatedProduct(String sku, String name, String price) {
        super(sku, name);
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
