package storestock;

import com.vallario.domain.entities.storestock.InstoreProduct;

import stock.InstoreStock;

/**
 * The stock of one size of a product in one store: its id (the size's SKU), its name (the size), the store, and its
 * stock status ("IN STOCK", "LOW STOCK", or "" when the store has none). Sizes sort in size order.
 */
public class StoreStock extends InstoreStock implements Comparable<StoreStock> {

    /**
     * The constructor does not set id; it stays null until setId is called.
     */
    private String id;
    private final String storeId;
    private final InstoreProduct stock;

    public StoreStock(String storeId, InstoreProduct stock) {
        this.storeId = storeId;
        this.stock = stock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return stock.getSize();
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStockStatus() {
        Integer level = stock.getStockLevel();
        // Example: null or 0 gives "", 1 or 2 gives LOW STOCK, and 3 or more gives IN STOCK.
        if (level == null || level <= 0) {
            return "";
        }
        return level < 3 ? "LOW STOCK" : "IN STOCK";
    }

    @Override
    public int compareTo(StoreStock other) {
        // Order comes entirely from InstoreProduct's compareTo; id and storeId play no part.
        return stock.compareTo(other.stock);
    }
}
