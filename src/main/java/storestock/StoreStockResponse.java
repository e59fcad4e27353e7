package storestock;

import java.util.Map;

/** A product's stock in a store: each size's {@link StoreStock}, keyed by the size's SKU. */
public class StoreStockResponse {

    private final Data data;

    /**
     * The map is held as given, not copied, so later changes to it show through getStores.
     */
    public StoreStockResponse(Map<String, StoreStock> stores) {
        data = new Data(stores);
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final Map<String, StoreStock> stores;

        Data(Map<String, StoreStock> stores) {
            this.stores = stores;
        }

        public Map<String, StoreStock> getStores() {
            return stores;
        }
    }
}
