package product;

import app.product.model.OptionProduct;
import app.product.model.SortedOption;

/** A size of a product: its name and its option (the size's SKU, stock status and price). */
public class ProductSize {

    private final String name;
    private final Option option;

    /**
     * The price is kept as the text given, separate from the option's product.
     */
    public ProductSize(SortedOption size, String price) {
        name = size.getName();
        OptionProduct product = size.getSortedOptionsProduct();
        // A size with no options product still gets an Option. Its SKU is then null, and its stock
        // status is "" rather than null, so callers may compare it without a null check.
        option = new Option(product != null ? product.getSku() : null,
                product != null && product.getStockStatus() != null ? product.getStockStatus() : "", price);
    }

    public String getName() {
        return name;
    }

    public Option getOption() {
        return option;
    }

    /** The size's SKU, stock status ("IN STOCK", "OUT OF STOCK") and price. */
    public static class Option {
        private final String sku;
        private final String stockStatus;
        private final String price;

        Option(String sku, String stockStatus, String price) {
            this.sku = sku;
            this.stockStatus = stockStatus;
            this.price = price;
        }

        public String getSku() {
            return sku;
        }

        public String getStockStatus() {
            return stockStatus;
        }

        public String getPrice() {
            return price;
        }
    }
}
