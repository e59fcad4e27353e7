package cache;

import java.util.HashMap;
import java.util.Map;

/** The sizes reserved in store during this run: size SKU to the stock status it was reserved at. */
public final class ReservedItemsCache {

    public static final ReservedItemsCache INSTANCE = new ReservedItemsCache();

    /**
     * Held in memory only, so it is empty again in each new process.
     */
    private final Map<String, String> reservedItems = new HashMap<>();

    private ReservedItemsCache() {
    }

    /**
     * Returns the live, unsynchronized map, not a copy; every caller shares it.
     */
    public Map<String, String> getReservedItems() {
        return reservedItems;
    }
}
