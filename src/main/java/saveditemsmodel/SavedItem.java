package saveditemsmodel;

/** A saved (wish list) item: the size saved, of which product. */
public class SavedItem {

    /**
     * Both SKUs are set once in the constructor and never change.
     */
    private final String productSku;
    private final String sizeSku;

    public SavedItem(String productSku, String sizeSku) {
        this.productSku = productSku;
        this.sizeSku = sizeSku;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getSizeSku() {
        return sizeSku;
    }
}
