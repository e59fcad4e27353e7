/*
 * Holds one process-wide store list behind a lazily made singleton; each put replaces the whole
 * list, and get hands back a copy, so callers never share the inner list.
 */
package storecache;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.ArrayList;
import java.util.List;

/** The stores last loaded from the store locator, kept in memory. */
public class StoreCache {

    private static StoreCache instance;
    private final List<StoreDetails> stores = new ArrayList<>();

    public static synchronized StoreCache getInstance() {
        if (instance == null) {
            instance = new StoreCache();
        }
        return instance;
    }

    /**
     * A null list empties the cache rather than failing.
     */
    public synchronized void put(List<StoreDetails> loaded) {
        stores.clear();
        if (loaded != null) {
            stores.addAll(loaded);
        }
    }

    public synchronized List<StoreDetails> get() {
        return new ArrayList<>(stores);
    }

    public synchronized void clear() {
        stores.clear();
    }
}
