package price;

/** A product's price as the overview reads it: its currency (the domain's {@code entities.product.Price} is one). */
public interface ProductPrice {

    /**
     * Only the currency is exposed; the interface carries no amount.
     */
    String getCurrency();
}
