package products;

import com.vallario.domain.entities.rendavo.Item;

/**
 * A recommended product of a Rendavo end cap: its product id (the parent SKU the product page opens), name, image,
 * price and, when reduced, its sale price.
 */
public class Product {

    private final String productId;
    private final String name;
    private final String imageUrl;
    private final double price;
    private final Double salePrice;

    public Product(String productId, String name, String imageUrl, double price, Double salePrice) {
        this.productId = productId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.salePrice = salePrice;
    }

    /**
     * The product of a decision's item (prices in minor units, as the engine's whole-number prices are); a sale price
     * that is not below the price is no sale.
     */
    public static Product from(Item item) {
        // A missing or empty item group id falls back to the item's own id.
        String id = item.getItemGroupId() != null && !item.getItemGroupId().isEmpty() ? item.getItemGroupId() : item.getId();
        // Prices arrive in minor units and are divided by 100, so 1999 gives 19.99. A sale price
        // of zero, or one not below the price, leaves salePrice null.
        Double sale = item.getSalePrice() > 0 && item.getSalePrice() < item.getPrice() ? item.getSalePrice() / 100.0 : null;
        return new Product(id, item.getTitle(), item.getImageLink(), item.getPrice() / 100.0, sale);
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public Double getSalePrice() {
        return salePrice;
    }
}
