package offersmodel;

/** One product of an offer (e.g. "buy these together"): its SKU, name and price. */
public class OfferItem {

    private String sku;
    private String name;
    /**
     * The price is text as given, not parsed into a number.
     */
    private String price;

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
