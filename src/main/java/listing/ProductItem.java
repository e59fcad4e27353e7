package listing;

/** A product shown beside the one on screen (related or recommended): its SKU and name. */
public class ProductItem {

    /**
     * Both fields are final, so an item never changes after construction.
     */
    private final String sku;
    private final String name;

    public ProductItem(String sku, String name) {
        this.sku = sku;
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }
}
