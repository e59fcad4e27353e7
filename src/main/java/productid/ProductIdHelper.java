package productid;

/** Product ids as the catalogue knows them: a size SKU ("100001.8") names its product by the part before the dot. */
public final class ProductIdHelper {

    private ProductIdHelper() {
    }

    /**
     * Cuts at the first dot, then trims: " 100001.8" gives "100001", a SKU with no dot is only
     * trimmed, and null stays null.
     */
    public static String normalize(String sku) {
        if (sku == null) {
            return null;
        }
        int dot = sku.indexOf('.');
        return (dot >= 0 ? sku.substring(0, dot) : sku).trim();
    }
}
